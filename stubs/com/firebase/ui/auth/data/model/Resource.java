/*
 * Stand-in for FirebaseUI Auth's Resource, which no registry serves: a step of a sign-in flow.
 */
package com.firebase.ui.auth.data.model;

/** A step's value, or its failure, or neither while it loads. */
public final class Resource<T> {
    private final T value;
    private final Exception exception;

    private Resource(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>(value, null);
    }

    public static <T> Resource<T> forFailure(Exception e) {
        return new Resource<>(null, e);
    }

    public static <T> Resource<T> forLoading() {
        // Loading is both fields null, as is forSuccess(null); FirebaseUI keeps an explicit state.
        return new Resource<>(null, null);
    }

    public T getValue() {
        return value;
    }

    public Exception getException() {
        return exception;
    }
}
