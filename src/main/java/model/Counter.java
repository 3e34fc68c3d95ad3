/*
 * Immutable pair of a room id and an int count, compared and hashed by both values.
 */
package model;

import java.util.Objects;

public final class Counter {
    public final String roomId;
    public final int count;

    public Counter(String roomId, int count) {
        this.roomId = roomId;
        this.count = count;
    }

    @Override
    public final String toString() {
        // The count is printed under the label "counter", not under its field name.
        return "Counter(roomId=" + roomId + ", counter=" + count + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Counter)) {
            return false;
        }
        Counter other = (Counter) o;
        if (!Objects.equals(roomId, other.roomId)) {
            return false;
        }
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null roomId; the count is added directly, so roomId hash 10 with count 4
        // gives 314.
        return roomId.hashCode() * 31 + count;
    }
}
