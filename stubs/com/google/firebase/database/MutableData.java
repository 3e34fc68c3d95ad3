// Stand-in for Firebase Realtime Database's MutableData (com.google.firebase:firebase-database).
package com.google.firebase.database;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

/** The value a transaction reads and replaces. */
public final class MutableData {
    private Object value;

    public MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return CustomClassMapper.convertToCustomClass(value, t);
    }

    public void setValue(Object value) {
        // No validation here, unlike Firebase, which rejects unwritable values.
        this.value = CustomClassMapper.convertToPlainJavaTypes(value);
    }
}
