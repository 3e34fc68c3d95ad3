package app.messaging;

import account.AccountUser;
import app.room.RoomRepository;
import app.support.UserProfileRepository;
import http.HttpBody;
import http.HttpClient;
import http.HttpRequest;
import httpcall.HttpCall;
import rx.ResultEmitter;
import rx.ResultSource;
import rxsingle.ResultCreate.ResultSink;

import com.google.firebase.auth.FirebaseAuth;

import java.util.LinkedHashMap;

/**
 * The mode chooses the behaviour: 0 fetches text over HTTP, and any other value resolves a user
 * id.
 */
public final class StringResultTask implements ResultSource {
    public final String input;
    public final int mode;

    // Mode 0 downloads the input URL as text; any other mode resolves "me" to the signed-in user's uid
    @Override
    public final void run(ResultEmitter emitter) {
        String str = null;
        switch (this.mode) {
            case 0: {
                String url = this.input;
                RoomRepository.checkParameterNotNull(url, "$url");
                // A new client is built for every call.
                HttpClient client = new HttpClient();
                try {
                    HttpRequest.Builder builder = new HttpRequest.Builder();
                    builder.url(url);
                    HttpCall call = new HttpCall(client, builder.build(), false);
                    HttpBody body = call.execute().body;
                    if (body != null) {
                        str = body.readText();
                    }
                    // A missing body or null text fails with NullPointerException instead of
                    // emitting null.
                    if (str == null) {
                        ((ResultSink) emitter).error(new NullPointerException());
                    } else {
                        ((ResultSink) emitter).success(str);
                    }
                } catch (Exception e) {
                    ((ResultSink) emitter).error(e);
                }
                return;
            }
            default: {
                String userUid = this.input;
                LinkedHashMap userNameCache = UserProfileRepository.userNameCache;
                RoomRepository.checkParameterNotNull(userUid, "$userUid");
                // Only the literal "me" is resolved; any other string is emitted unchanged.
                if (RoomRepository.equalsNullable(userUid, "me")) {
                    AccountUser currentUser = FirebaseAuth.getInstance().f;
                    if (currentUser != null) {
                        str = currentUser.uid();
                    }
                } else {
                    str = userUid;
                }
                // With "me" and no current user, str stays null, and this throws before anything
                // is emitted.
                RoomRepository.throwIfNull(str);
                ((ResultSink) emitter).success(str);
                return;
            }
        }
    }

    public StringResultTask(String str, int i) {
        this.mode = i;
        this.input = str;
    }
}
