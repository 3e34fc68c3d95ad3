// Stand-in for Firebase Realtime Database's DatabaseException (com.google.firebase:firebase-database).
package com.google.firebase.database;

/** A rejected path, value or read. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
