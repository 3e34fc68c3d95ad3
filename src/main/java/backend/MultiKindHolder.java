/*
 * Packs three roles into one class with two untyped slots and a kind number. It can act as a
 * logging helper that checks whether a tag is loggable and prefixes messages. It can act as a
 * Provider that pulls a Context and a second object from two other providers and builds a metadata
 * backend registry from them. With kind 3 it prints two SMS subscription states as a JSON object
 * with "from" and "to" keys.
 */
package backend;

import android.content.Context;
import android.util.Log;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.gms.common.internal.Preconditions;
import com.onesignal.OSSMSSubscriptionState;

import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meaning of first and second depends on the constructor: log tag and optional prefix (kind 1),
 * or any pair passed with an explicit kind. Methods cast the
 * fields without checking, so calling one meant for another role throws ClassCastException.
 */
public final class MultiKindHolder implements Provider {
    public Object first;
    public Object second;
    /**
     * Read only by toString, where 3 selects the JSON form; the tag constructors set 1.
     */
    public int kind;

    /**
     * With prefix "Net: " and message "started" the result is "Net: started"; when no prefix is
     * stored, the message is returned unchanged.
     */
    public final String withPrefix(String message) {
        String prefix = (String) this.second;
        return prefix == null ? message : prefix.concat(message);
    }

    public final boolean isLoggable(int level) {
        // The first slot serves as the Android log tag.
        return Log.isLoggable((String) this.first, level);
    }

    public MultiKindHolder(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public MultiKindHolder(String tag) {
        this(tag, (String) null);
        this.kind = 1;
    }

    public MultiKindHolder(String tag, String prefix) {
        kind = 1;
        // Android log tags are limited to 23 characters, so a 24-character tag throws
        // IllegalArgumentException here; a null tag fails earlier, at length().
        Preconditions.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", new Object[]{tag, Integer.valueOf(23)});
        this.first = tag;
        // An empty prefix is stored as null, so withPrefix takes its no-prefix branch for it.
        this.second = prefix != null && prefix.length() > 0 ? prefix : null;
    }

    @Override
    public Object get() {
        // Each call asks both providers again and builds a new registry from their current values.
        Context context = (Context) ((Provider) this.first).get();
        Object factory = ((Provider) this.second).get();
        return MetadataBackendRegistry_Factory.newInstance(context, factory);
    }

    @Override
    public String toString() {
        String result;
        if (this.kind != 3) {
            // Any kind other than 3 falls back to Object.toString, which gives the class name and
            // hash.
            result = super.toString();
        } else {
            JSONObject object = new JSONObject();

            try {
                object.put("from", ((OSSMSSubscriptionState) this.first).toJSONObject());
                object.put("to", ((OSSMSSubscriptionState) this.second).toJSONObject());
            } catch (JSONException e) {
                // The error is only printed, and the partly filled object is still returned; if
                // the "to" entry fails, the result holds only "from".
                e.printStackTrace();
            }

            result = object.toString();
        }

        return result;
    }
}
