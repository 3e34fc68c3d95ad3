/*
 * Multi-purpose instance class selected by kind. As an ObservableOnSubscribe it feeds OneSignal
 * subscription changes into an emitter through PushEventHandler. As a VersionExtractor it names
 * the device form factor from system features. As a Function, kind 1 parses a JSON object of
 * per-room counts into TrendingTopic items; every other kind turns a DataNotFoundException into a
 * Single of "" and passes other errors on. handle ignores its provider.
 */
package app.support;

import android.content.Context;
import android.os.Build;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.onesignal.OneSignal;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.messaging.DataNotFoundException;
import model.TrendingTopic;
import presenter.PushEventHandler;

public final class ViewCountMapper implements ObservableOnSubscribe, Function, LibraryVersionComponent.VersionExtractor, Deferred.DeferredHandler {
    public static final ViewCountMapper defaultMapper;
    public static final ViewCountMapper countParser;
    public static final ViewCountMapper countCallback;
    public static final ViewCountMapper fetchMapper;
    public static final ViewCountMapper loggerAdapter;
    public final int kind;

    static {
        defaultMapper = new ViewCountMapper(0);
        countParser = new ViewCountMapper(1);
        countCallback = new ViewCountMapper(2);
        fetchMapper = new ViewCountMapper(3);
        loggerAdapter = new ViewCountMapper(4);
    }

    public ViewCountMapper(int kind) {
        this.kind = kind;
    }

    @Override  // Deferred.DeferredHandler
    public final void handle(Provider provider) {
    }

    @Override  // LibraryVersionComponent.VersionExtractor
    public final String extract(Object contextObject) {
        Context context = (Context)contextObject;
        // Checks run in a fixed order and the first matching feature wins, so a device reporting
        // both television and watch is "tv".
        if(context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }

        if(context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }

        // Automotive is only checked from API 23 and embedded only from API 26. Older devices that
        // match neither earlier check get "".
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                return "auto";
            }
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                return "embedded";
            }
        }

        return "";
    }

    @Override  // ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        OneSignal.addSubscriptionObserver(new PushEventHandler(emitter));
    }

    @Override  // Function
    public final Object apply(Object input) throws JSONException {
        switch(this.kind) {
            case 1: {
                String jsonString = (String)input;
                JSONObject root = new JSONObject(jsonString);
                Iterator<String> properties = root.keys();
                ArrayList list = new ArrayList<>();
                while(properties.hasNext()) {
                    String roomKey = properties.next();
                    // optJSONObject gives null for a value that is not an object, so such keys are
                    // skipped. Example: {"r1":{"messagesCount":3},"x":7} yields one TrendingTopic
                    // for r1 with 3 messages and 0 viewers, since optInt returns 0 for a missing
                    // key.
                    JSONObject counts = root.optJSONObject(roomKey);
                    if(counts == null) {
                        continue;
                    }

                    int messagesCount = counts.optInt("messagesCount");
                    int viewersCount = counts.optInt("viewersCount");
                    list.add(new TrendingTopic(roomKey, messagesCount, viewersCount));
                }

                return list;
            }
            default: {
                Throwable exception = (Throwable)input;
                // A missing-data error becomes an empty-string result, so the stream succeeds
                // normally; any other error is re-emitted unchanged.
                return exception instanceof DataNotFoundException ? Single.just("") : Single.error(exception);
            }
        }
    }
}
