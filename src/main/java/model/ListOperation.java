/*
 * Pairs an int operation code with an item of any type, compared and hashed by both.
 */
package model;

import java.util.Objects;

public final class ListOperation<T> {
    public final int operation;
    public final T item;

    public ListOperation(int operation, T item) {
        this.operation = operation;
        this.item = item;
    }

    @Override
    public final String toString() {
        return "ListOperation(operation=" + operation + ", item=" + item + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListOperation)) {
            return false;
        }
        // Generic types are erased, so operations with different type arguments compare equal when
        // the code and item match.
        ListOperation<?> other = (ListOperation<?>) o;
        if (operation != other.operation) {
            return false;
        }
        return Objects.equals(item, other.item);
    }

    @Override
    public final int hashCode() {
        // A null item counts as 0, so operation 2 with a null item hashes to 62.
        return operation * 31 + (item == null ? 0 : item.hashCode());
    }
}
