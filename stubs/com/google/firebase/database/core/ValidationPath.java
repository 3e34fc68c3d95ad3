// Stand-in for Firebase Realtime Database's core.ValidationPath (com.google.firebase:firebase-database).
package com.google.firebase.database.core;

import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

/** Checks a value before it is written at a path. */
public final class ValidationPath {
    private ValidationPath() {
    }

    /**
     * Firebase also rejects paths that are too deep or too long; this stub checks neither.
     */
    public static void validateWithObject(Path path, Object value) {
        Validation.validateWritablePath(path);
        Validation.validateWritableObject(CustomClassMapper.convertToPlainJavaTypes(value));
    }
}
