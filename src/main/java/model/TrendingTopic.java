/*
 * Immutable record of a key with message and view counts, equal only when all three match.
 */
package model;

import java.util.Objects;

public final class TrendingTopic {
    public final String key;
    public final int messagesCount;
    public final int viewsCount;

    public TrendingTopic(String key, int messagesCount, int viewsCount) {
        this.key = key;
        this.messagesCount = messagesCount;
        this.viewsCount = viewsCount;

    }

    @Override
    public final String toString() {
        return "TrendingTopic(key=" + key + ", messagesCount=" + messagesCount + ", viewsCount=" + viewsCount + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrendingTopic)) {
            return false;
        }
        TrendingTopic other = (TrendingTopic) o;
        if (!Objects.equals(key, other.key)) {
            return false;
        }
        if (messagesCount != other.messagesCount) {
            return false;
        }
        return viewsCount == other.viewsCount;
    }

    @Override
    public final int hashCode() {
        // Nests the factor 31 twice: with key hash h, 3 messages and 7 views the result is (31h +
        // 3) * 31 + 7 = 961h + 100.
        return (key.hashCode() * 31 + messagesCount) * 31 + viewsCount;
    }
}
