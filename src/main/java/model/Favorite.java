/*
 * Pairs a key with a chat id and gives it value equality and hashing over both fields.
 */
package model;

import java.util.Objects;

public final class Favorite {
    /**
     * Both fields are public and mutable; changing one while the object sits in a HashSet or
     * serves as a HashMap key changes its hash, and lookups can then miss it.
     */
    public String key;

    public String chatId;

    public Favorite(String key, String chatId) {
        this.key = key;
        this.chatId = chatId;
    }

    @Override
    public final String toString() {
        return "Favorite(key=" + key + ", chatId=" + chatId + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Favorite)) {
            return false;
        }
        Favorite other = (Favorite) o;
        if (!Objects.equals(key, other.key)) {
            return false;
        }
        return Objects.equals(chatId, other.chatId);
    }

    @Override
    public final int hashCode() {
        return key.hashCode() * 31 + chatId.hashCode();
    }
}
