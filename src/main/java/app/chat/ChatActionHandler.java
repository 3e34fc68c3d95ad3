/*
 * Gathers several unrelated callbacks, each casting owner to the type its own entry point needs.
 * apply chooses message-menu flags from the sender and message type. onActivityResult reports a
 * Firebase UI login to the home presenter. subscribe evicts cached profile-image URLs. accept
 * hands a picked image to the chat presenter. invoke forwards player events.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.support.UserProfileRepository;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.ixvonia.jalrerio.view.impl.HomeActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import app.jalrerio.view.ChatFragment;
import app.logging.ErrorLogger;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import model.Message;
import app.contract.ChatContract;

import java.util.Map;

public final class ChatActionHandler implements Function, BiConsumer, CompletableOnSubscribe, ActivityResultCallback, ListenerSet.IterationFinishedEvent {
    /**
     * apply needs a Message, onActivityResult a HomeActivity, subscribe a uid String, accept a
     * ChatFragment and invoke a Player; a mismatched owner throws ClassCastException at the cast.
     */
    public final Object owner;

    /**
     * Picks the message-menu flags (2 delete, 4 copy, 8 reply, 16 info) from who sent the message
     * and its type; types without an entry give -1.
     */
    @Override
    public Object apply(Object object) {
        Message message = (Message) this.owner;
        String currentUid = (String) object;
        Intrinsics.checkNotNullParameter(message, "$message");
        Intrinsics.checkNotNullParameter(currentUid, "currentUid");
        // Own messages get 30 (copy, reply, delete, info) for type 1 and 26 for types 2, 3, 5 and 6.
        boolean ownMessage = Intrinsics.areEqual(currentUid, message.userUid);
        int flags = -1;
        if (ownMessage) {
            int type = message.type;
            if (type != 1) {
                if (type == 2 || type == 3 || type == 5 || type == 6) {
                    flags = 26;
                }
            } else {
                flags = 30;
            }
        } else if (Intrinsics.areEqual(currentUid, "null")) {
            int type = message.type;
            if (type != 1) {
                if (type != 2 && type != 3) {
                    if (type == 5) {
                        flags = 24;
                    } else if (type == 6) {
                        flags = 16;
                    }
                } else {
                    flags = 16;
                }
            } else {
                flags = 20;
            }
        } else {
            // Anyone else's message never gets delete: type 1 gives 28 (16 + 8 + 4), types 2, 3, 5
            // and 6 give 24 (info, reply).
            int type = message.type;
            if (type == 1) {
                flags = 28;
            } else if (type == 2 || type == 3 || type == 5 || type == 6) {
                flags = 24;
            }
        }
        // An unhandled type such as 4 still emits -1 as a success, not an error.
        return Single.just(flags);
    }

    @Override
    public void onActivityResult(Object object) {
        HomeActivity activity = (HomeActivity) this.owner;
        FirebaseAuthUIAuthenticationResult result = (FirebaseAuthUIAuthenticationResult) object;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        IdpResponse response = result.getIdpResponse();
        Integer resultCode = result.getResultCode();
        // A null result code counts as failure; the error passed on is null when the result
        // carries no IdpResponse.
        if (resultCode == null || resultCode.intValue() != -1) {
            activity.getPresenter().onLoginError(response != null ? response.getError() : null);
        } else {
            activity.getPresenter().onLoginSuccess();
            // The "login" broadcast goes out only after the presenter has been told, so receivers
            // of that action learn of the login.
            Intent intent = new Intent();
            intent.setAction("login");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        String uid = (String) this.owner;
        Intrinsics.checkNotNullParameter(uid, "$uid");
        // The "me" alias removes two entries: the one under the signed-in uid and the one under
        // "me". With no signed-in user the first removal uses a null key.
        if (Intrinsics.areEqual(uid, "me")) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            String currentUid = currentUser != null ? currentUser.getUid() : null;
            Map imageUrlCache = UserProfileRepository.imageUrlCache;
            TypeIntrinsics.asMutableMap(imageUrlCache).remove(currentUid);
            imageUrlCache.remove("me");
        } else {
            UserProfileRepository.imageUrlCache.remove(uid);
        }
        // Completes whether or not any entry was present; this source never signals an error.
        emitter.onComplete();
    }

    @Override
    public void accept(Object object, Object object2) {
        ChatFragment fragment = (ChatFragment) this.owner;
        Uri uri = (Uri) object;
        Throwable error = (Throwable) object2;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null error means the Single delivered a uri.
        if (error == null) {
            ChatContract presenter = fragment.getPresenter();
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            presenter.onImageSelected(uri);
        } else {
            ErrorLogger.log(error);
            // On failure the presenter is not called; the error is logged and a long snackbar is
            // shown on the fragment's root view.
            Snackbar.make(fragment.getViewDataBinding().getRoot(), com.ixvonia.jalrerio.R.string.openImageSelectorError, Snackbar.LENGTH_LONG).show();
        }
    }

    public ChatActionHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object object, ExoFlags flags) {
        Player.EventListener listener = (Player.EventListener) object;
        Player.Events events = new Player.Events(flags);
        // Every call notifies the listener, with the player this handler was made for.
        listener.onEvents((Player) this.owner, events);
    }
}
