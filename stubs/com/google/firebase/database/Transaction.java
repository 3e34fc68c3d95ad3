// Stand-in for Firebase Realtime Database's Transaction (com.google.firebase:firebase-database).
package com.google.firebase.database;

/** Read-modify-write of one location. */
public final class Transaction {
    private Transaction() {
    }

    /** Computes the new value, then hears the outcome. */
    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    /** Whether to write, and what. */
    public static final class Result {
        private final boolean success;
        private final Object value;

        private Result(boolean success, Object value) {
            this.success = success;
            this.value = value;
        }

        public boolean isSuccess() {
            return success;
        }

        public Object getValue() {
            return value;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(true, resultData.getValue());
    }

    public static Result abort() {
        return new Result(false, null);
    }
}
