package app.support;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.contract.ChatContract;
import app.jalrerio.view.ChatFragment;

/**
 * onActivityResult handles the result of the screen where a ChatFragment's user chooses a user
 * name.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    public final Object presenter;

    public ActivityResultHandler(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onActivityResult(ActivityResult t) {
        final ChatFragment fragment = (ChatFragment) presenter;
        ActivityResult it = t;
        int initialPosition = ChatFragment.INITIAL_POSITION;
        int resultCode = it.getResultCode();
        final ChatContract repository = fragment.getPresenter();
        // -1 is Activity.RESULT_OK: with a name chosen, the message that needed it is sent again.
        if (resultCode == -1) {
            repository.retryLastMessage();
        } else {
            // Every code other than OK, not only cancel, is handled as canceled.
            repository.showError();
        }
    }
}
