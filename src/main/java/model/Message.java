/*
 * Holds one chat message: six final fields set at construction, plus mutable extras that are
 * filled in later. Because equals and hashCode read only the final fields, a message stays
 * findable in a hash set or map after its media, location or ad are assigned.
 */
package model;

import java.util.Objects;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The constructor fixes the core fields. Media, location and the native ad stay mutable and are
 * assigned later.
 */
public final class Message {
    public final String value;
    public final String userUid;
    public final long creationDate;
    public final String key;
    public final int status;
    public final int type;
    public String mediaUrl;
    public String thumbnail;
    /**
     * The boxed Double lets latitude and longitude stay null when the message has no location.
     */
    public Double latitude;
    public Double longitude;
    public NativeAd nativeAd;

    /**
     * The constructor takes key first, while the fields and toString list value first. Most
     * arguments are Strings, so swapping two of them still compiles.
     */
    public Message(String key, String value, String userUid, long creationDate, int status, int type) {
        this.key = key;
        this.value = value;
        this.userUid = userUid;
        this.creationDate = creationDate;
        this.status = status;
        this.type = type;
    }

    // Only the constructor values take part in hashing and equality.
    @Override
    public final int hashCode() {
        // Requires non-null key, value and userUid. equals tolerates nulls in those fields.
        int result = key.hashCode();
        // Each step multiplies the running result by 31 before adding the next field, so the same
        // values in different fields give different hashes.
        result = result * 31 + value.hashCode();
        result = result * 31 + userUid.hashCode();
        // The long is folded by xoring its high and low halves. For example, 0x2_0000_0005 becomes
        // 7.
        result = result * 31 + (int) (creationDate ^ (creationDate >>> 32));
        result = result * 31 + status;
        // Status and type are added as their int values, with no further hashing.
        return result * 31 + type;
    }

    @Override
    public final String toString() {
        // Labelled "Message" and omits the mutable fields.
        return "Message(value=" + value + ", userUid=" + userUid + ", creationDate=" + creationDate + ", key=" + key
                + ", status=" + status + ", type=" + type + ")";
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance is equal at once, with no field comparison.
        if (this == o) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false here.
        if (!(o instanceof Message)) {
            return false;
        }
        Message other = (Message) o;
        // Fields are compared in the order hashCode combines them, and the method stops at the
        // first difference.
        if (!Objects.equals(key, other.key)) {
            return false;
        }
        if (!Objects.equals(value, other.value)) {
            return false;
        }
        if (!Objects.equals(userUid, other.userUid)) {
            return false;
        }
        if (creationDate != other.creationDate) {
            return false;
        }
        if (status != other.status) {
            return false;
        }
        return type == other.type;
    }
}
