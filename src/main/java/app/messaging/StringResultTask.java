/*
 * Produces one String for a Single, chosen by mode. Mode 0 performs a blocking HTTP GET on the
 * subscribing thread and emits the response body text. Every other mode emits input as a user id,
 * replacing "me" with the signed-in uid, and throws instead of emitting when no user is signed in.
 */
package app.messaging;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

import com.google.firebase.auth.FirebaseAuth;

public final class StringResultTask implements SingleOnSubscribe {
    public final String input;
    public final int mode;

    // Mode 0 downloads the input URL as text; any other mode resolves "me" to the signed-in user's uid
    @Override
    public final void subscribe(SingleEmitter emitter) {
        String result = null;
        switch (this.mode) {
            case 0: {
                String url = this.input;
                Intrinsics.checkNotNullParameter(url, "$url");
                // A new OkHttpClient is built on every subscription, so no connection pool or
                // settings are shared between calls.
                OkHttpClient client = new OkHttpClient();
                try {
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    // execute() blocks until the response arrives. On the Android main thread the
                    // call fails with NetworkOnMainThreadException, which the catch passes to
                    // onError.
                    RealCall call = new RealCall(client, builder.build(), false);
                    ResponseBody body = call.execute().body();
                    // The body is read whatever the HTTP status, so the body of a 404 page is
                    // emitted as a success. Only a missing body leads to the NullPointerException
                    // below.
                    if (body != null) {
                        result = body.string();
                    }
                    if (result == null) {
                        emitter.onError(new NullPointerException());
                    } else {
                        emitter.onSuccess(result);
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
                return;
            }
            default: {
                String userUid = this.input;
                Intrinsics.checkNotNullParameter(userUid, "$userUid");
                // The comparison is exact, so values like "Me" or " me" are emitted unchanged as
                // literal uids.
                if (Intrinsics.areEqual(userUid, "me")) {
                    FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                    if (currentUser != null) {
                        result = currentUser.getUid();
                    }
                } else {
                    result = userUid;
                }
                // With "me" and no current user, result stays null, and this throws before anything
                // is emitted.
                Intrinsics.checkNotNull(result);
                emitter.onSuccess(result);
                return;
            }
        }
    }

    public StringResultTask(String input, int mode) {
        this.mode = mode;
        this.input = input;
    }
}
