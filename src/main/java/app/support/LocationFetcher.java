/*
 * Fetches the device's city coordinates over HTTP as a Single, and maps chat snapshots and timeout
 * errors by the kind fixed at construction. subscribe blocks the subscribing thread until the
 * response arrives. apply's kind 0 extracts a chat id, and kinds 1, 2 and 3 all wrap the incoming
 * throwable in a lock-timeout SynchronizationException.
 */
package app.support;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.database.DataSnapshot;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

import org.json.JSONObject;

import app.messaging.DataNotFoundException;

public final class LocationFetcher implements Function, SingleOnSubscribe {
    public static final LocationFetcher CHAT_ID_READER = new LocationFetcher(0);
    public static final LocationFetcher TIMEOUT_MAPPER = new LocationFetcher(1);
    public static final LocationFetcher TIMEOUT_ID = new LocationFetcher(2);
    public static final LocationFetcher TIMEOUT_LOCK = new LocationFetcher(3);

    public final int kind;

    public LocationFetcher(int kind) { this.kind = kind; }

    /**
     * The geolocation function's URL: the system property "geolocation.url" when it is set, else
     * the function's own server.
     */
    public static String geolocationUrl() {
        return System.getProperty("geolocation.url", "https://functions.example/geolocation");
    }

    /**
     * Requests the device's city coordinates and emits them as "lat,long", or an error
     * when the response has no such pair.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        // A new client is built on each subscription, so calls share no connection pool.
        OkHttpClient client = new OkHttpClient();
        try {
            Request.Builder builder = new Request.Builder();
            // The body must be JSON with a "cityLatLong" field.
            builder.url(geolocationUrl());
            Request request = builder.build();
            String bodyString;
            // Runs synchronously; a network failure throws here and reaches the catch, which
            // reports it through onError.
            ResponseBody body = new RealCall(client, request, false).execute().body();
            if (body != null) {
                bodyString = body.string();
            } else {
                bodyString = null;
            }
            String response;
            Exception e;
            if (bodyString != null) {
                response = new JSONObject(bodyString).optString("cityLatLong");
                boolean isBlank = response != null && !StringsKt.isBlank(response) ? false : true;
                // The value must split on commas into exactly two parts: "19.4,-99.1" is emitted,
                // while "19.4" or "1,2,3" becomes an error.
                if (!isBlank && !(StringsKt.split(response, new String[]{","}, false, 0).size() != 2)) {
                    emitter.onSuccess(response);
                    return;
                }
                // A missing body, a blank or absent field and a wrong part count all end in the
                // same error message.
                e = new Exception("Pais desconocido");
            } else {
                e = new Exception("Pais desconocido");
            }
            emitter.onError(e);
        } catch (Exception exception) {
            emitter.onError(exception);
        }
    }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0:
                // A snapshot with exactly one child yields that child's "chatId".
                Object result;
                DataSnapshot chats = (DataSnapshot) t;
                // Zero children and several children both count as not found, so the caller gets
                // DataNotFoundException instead of an arbitrary chat.
                if (chats.exists() && chats.node.getNode().getChildCount() == 1L) {
                    result = Single.just((String) CollectionsKt.first(chats.getChildren()).child("chatId").getValue(new StringField()));
                } else {
                    result = Single.error(new DataNotFoundException(null));
                }
                return result;
            default:
                Throwable error = (Throwable) t;
                // Throws rather than returning an error Single, so inside an RxJava operator the
                // stream fails with this wrapper around the original cause.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", error);
        }
    }
}
