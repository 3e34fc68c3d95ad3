// Stand-in for Firebase Realtime Database's core.utilities.Validation (com.google.firebase:firebase-database).
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.Path;

import java.util.Map;
import java.util.regex.Pattern;

/** Rejects paths and keys with characters the database does not allow. */
public final class Validation {
    public static final Pattern INVALID_PATH_REGEX = Pattern.compile("[\\[\\]\\.#$]");
    private static final Pattern INVALID_KEY_REGEX = Pattern.compile("[\\[\\]\\.#\\$\\/\\u0000-\\u001F\\u007F]");

    private Validation() {
    }

    public static void validatePathString(String path) {
        if (INVALID_PATH_REGEX.matcher(path).find()) {
            throw new DatabaseException("Invalid Firebase Database path: " + path + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    public static void validateRootPathString(String path) {
        validatePathString(path.startsWith(".info") ? path.substring(5) : path.startsWith("/.info") ? path.substring(6) : path);
    }

    public static void validateWritablePath(Path path) {
        if (!path.isEmpty() && path.getKey(0).equals(".info")) {
            throw new DatabaseException("Invalid write location: " + path);
        }
    }

    /** Map keys must be valid keys; ".sv" and ".priority" are the database's own. */
    @SuppressWarnings("unchecked")
    public static void validateWritableObject(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                String key = entry.getKey();
                if (!key.equals(".sv") && !key.equals(".priority") && !key.equals(".value") && INVALID_KEY_REGEX.matcher(key).find()) {
                    throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                validateWritableObject(entry.getValue());
            }
        }
    }
}
