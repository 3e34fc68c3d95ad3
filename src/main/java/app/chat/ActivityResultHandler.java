package app.chat;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.UiHelpersKt;
import com.ixvonia.jalrerio.view.impl.LocationSelectorActivity;
import com.google.android.material.textfield.TextInputEditText;
import contract.FavoriteListAdapter;
import app.jalrerio.view.ChatFragment;
import app.jalrerio.view.MyFavoritesFragment;
import app.jalrerio.view.SavedLocation;
import model.Message2;

/**
 * kind 1 handles the location picker result for ChatFragment. Any other kind handles a login
 * result for MyFavoritesFragment. apply ignores kind and always expects owner to be a Message2.
 */
public final class ActivityResultHandler implements wj.f_2, ActivityResultCallback {
    public final int kind;
    public final Object owner;

    @Override
    public final void onActivityResult(Object object) {
        switch (kind) {
            case 1:
                {
                    ChatFragment fragment = (ChatFragment) owner;
                    ActivityResult result = (ActivityResult) object;
                    int initialPosition = ChatFragment.INITIAL_POSITION;
                    f4.c_2.x(fragment, "this$0");
                    // -1 is Activity.RESULT_OK. Cancelled or failed picks are dropped silently.
                    if (result.getResultCode() == -1) {
                        LocationSelectorActivity.Companion companion = LocationSelectorActivity.companion;
                        Intent intent = result.getData();
                        f4.c_2.v(intent);
                        // The key must match the one the location was stored under, letter case
                        // and spelling included.
                        SavedLocation location = (SavedLocation) intent.getParcelableExtra("locaionKEy");
                        f4.c_2.v(location);
                        fragment.getPresenter().sendLocation(location);
                        TextInputEditText text = fragment.getViewDataBinding().commentEditText;
                        f4.c_2.w(text, "viewDataBinding.commentEditText");
                        // Focus goes back to the comment field after the location is sent.
                        UiHelpersKt.requestFocusWhenAttached(text);
                    }
                    return;
                }
            default:
                {
                    MyFavoritesFragment fragment = (MyFavoritesFragment) owner;
                    e8.b_2 result = (e8.b_2) object;
                    MyFavoritesFragment.Companion companion = MyFavoritesFragment.companion;
                    f4.c_2.x(fragment, "this$0");
                    d8.i_2 response = result.a;
                    Integer resultCode = result.b;
                    // A missing result code counts as a failed login.
                    if (resultCode == null || resultCode.intValue() != -1) {
                        FavoriteListAdapter presenter = fragment.getPresenter();
                        d8.g_2 error;
                        if (response != null) {
                            // The error comes from the response when there is one, and is null
                            // otherwise.
                            error = response.E;
                        } else {
                            error = null;
                        }
                        f4.c_2.v(error);
                        presenter.onLoginError(error);
                    } else {
                        fragment.getPresenter().onLoginSuccess();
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
        Message2 repliedMessage = (Message2) owner;
        String userName = (String) object;
        f4.c_2.x(repliedMessage, "$repliedMessage");
        f4.c_2.x(userName, "repliedMessageUserName");
        // Pairs the replied message with its author's name for the reply preview.
        return new ChatPresenter.RepliedMessage(repliedMessage, userName);
    }
}
