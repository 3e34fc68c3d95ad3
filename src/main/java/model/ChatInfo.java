/*
 * Immutable value holder for a chat's id, creation time, user uid and last message, with
 * value-based equality across all four fields. equals compares each field in turn and returns
 * false at the first difference, and hashCode mixes the same fields with the factor 31.
 */
package model;

import java.util.Objects;

public final class ChatInfo {
    public final String chatId;
    public final long creationDate;
    public final String userUid;
    public final Message lastMessage;

    public ChatInfo(String chatId, long creationDate, String userUid, Message lastMessage) {
        this.chatId = chatId;
        this.creationDate = creationDate;
        this.userUid = userUid;
        this.lastMessage = lastMessage;
    }

    @Override
    public final int hashCode() {
        int result = chatId.hashCode();
        // Folds the 64-bit date into an int by xoring its high and low halves, the same fold
        // Long.hashCode uses; for 2^32 + 5 this gives (2^32 + 5) ^ 1 = 2^32 + 4, which casts to 4.
        result = result * 31 + (int) (creationDate ^ (creationDate >>> 32));
        result = result * 31 + userUid.hashCode();
        // Calls hashCode on chatId, userUid and lastMessage, so all three must be non-null here.
        return result * 31 + lastMessage.hashCode();
    }

    @Override
    public final String toString() {
        return "ChatInfo(chatId=" + chatId + ", creationDate=" + creationDate + ", userUid=" + userUid
                + ", lastMessage=" + lastMessage + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatInfo)) {
            return false;
        }
        ChatInfo other = (ChatInfo) o;
        if (!Objects.equals(chatId, other.chatId)) {
            return false;
        }
        if (creationDate != other.creationDate) {
            return false;
        }
        if (!Objects.equals(userUid, other.userUid)) {
            return false;
        }
        return Objects.equals(lastMessage, other.lastMessage);
    }
}
