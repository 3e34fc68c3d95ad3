package app.support;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.contract.ChatContract;
import app.jalrerio.view.ChatFragment;

/**
 * onActivityResult handles the result of the screen where a ChatFragment's user chooses a user
 * name.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    public final Object fragment;

    public ActivityResultHandler(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        final ChatFragment fragment = (ChatFragment) this.fragment;
        final ChatContract presenter = fragment.getPresenter();
        // With a name chosen, the message that needed it is sent again.
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.retryLastMessage();
        } else {
            // Every code other than OK, not only cancel, is handled as canceled.
            presenter.onUserNameCancelled();
        }
    }
}
