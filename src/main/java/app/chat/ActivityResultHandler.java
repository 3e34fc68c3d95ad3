/*
 * Adapts Activity Result callbacks and one Rx mapping step to chat and favorites screens, keeping
 * in owner the object each path works on. onActivityResult switches on kind, casts owner and the
 * incoming result to the matching types, and passes the outcome to that screen's presenter. apply
 * builds a reply pair for RepliedMessageMapper from a message and its sender's name.
 */
package app.chat;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.UiHelpersKt;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.android.material.textfield.TextInputEditText;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import app.jalrerio.view.ChatFragment;
import app.jalrerio.view.MyFavoritesFragment;
import app.jalrerio.view.SavedLocation;
import model.Message;

/**
 * kind 1 handles the location picker result for ChatFragment. Any other kind handles a login
 * result for MyFavoritesFragment. apply ignores kind and always expects owner to be a Message.
 */
public final class ActivityResultHandler implements Function, ActivityResultCallback {
    /**
     * Fixed at construction and read only by onActivityResult; apply never looks at it.
     */
    public final int kind;
    public final Object owner;

    @Override
    public final void onActivityResult(Object object) {
        switch (kind) {
            case 1:
                {
                    ChatFragment fragment = (ChatFragment) owner;
                    ActivityResult result = (ActivityResult) object;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // -1 is Activity.RESULT_OK, so a cancelled picker leaves the presenter and the
                    // comment field untouched.
                    if (result.getResultCode() == -1) {
                            Intent intent = result.getData();
                        Intrinsics.checkNotNull(intent);
                        // The key must match, character for character, the key the picker stored
                        // the SavedLocation under, or the null check below throws.
                        SavedLocation location = (SavedLocation) intent.getParcelableExtra("locaionKEy");
                        Intrinsics.checkNotNull(location);
                        fragment.getPresenter().onLocationSelected(location);
                        TextInputEditText text = fragment.getViewDataBinding().commentEditText;
                        Intrinsics.checkNotNullExpressionValue(text, "viewDataBinding.commentEditText");
                        // Runs only after the presenter has the location, so focus moves to the
                        // comment field with the location already recorded.
                        UiHelpersKt.requestFocusWhenAttached(text);
                    }
                    return;
                }
            default:
                {
                    MyFavoritesFragment fragment = (MyFavoritesFragment) owner;
                    FirebaseAuthUIAuthenticationResult result = (FirebaseAuthUIAuthenticationResult) object;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    IdpResponse response = result.getIdpResponse();
                    Integer resultCode = result.getResultCode();
                    // A null result code counts as failure, so favorites load only on an explicit
                    // -1.
                    if (resultCode == null || resultCode.intValue() != -1) {
                        FirebaseUiException error;
                        if (response != null) {
                            // The error comes from the response when there is one, and is null
                            // otherwise, as when the user backs out; either is handed on.
                            error = response.getError();
                        } else {
                            error = null;
                        }
                        fragment.getPresenter().onError(error);
                    } else {
                        fragment.getPresenter().loadFavorites();
                    }
                    return;
                }
        }
    }

    public ActivityResultHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object object) {
        Message repliedMessage = (Message) owner;
        String userName = (String) object;
        Intrinsics.checkNotNullParameter(repliedMessage, "$repliedMessage");
        Intrinsics.checkNotNullParameter(userName, "repliedMessageUserName");
        // RepliedMessageMapper builds this handler with the replied Message as owner and passes it
        // to userName.map, so each emitted name becomes this pair.
        return new ChatPresenter.RepliedMessage(repliedMessage, userName);
    }
}
