/*
 * Wraps one immutable value so that each occurrence can be emitted as its own object.
 */
package model;

/**
 * Something that happened, with its value: e.g. the push player id after a subscription change.
 */
public final class Event<T> {
    public final T value;

    public Event(T value) {
        this.value = value;
    }
}
