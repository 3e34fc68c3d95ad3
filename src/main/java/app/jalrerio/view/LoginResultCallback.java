/*
 * Result callback that receives a FirebaseUI authentication result for a RoomFragment and routes
 * it to one of two room presenter calls.
 */
package app.jalrerio.view;

import android.app.Activity;
import androidx.activity.result.ActivityResultCallback;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;

/**
 * The room screen's sign-in result: once signed in, the message that needed the sign-in is sent;
 * otherwise the room presenter reports the sign-in error.
 */
public final class LoginResultCallback implements ActivityResultCallback<FirebaseAuthUIAuthenticationResult> {
    public final RoomFragment fragment;

    public LoginResultCallback(RoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(FirebaseAuthUIAuthenticationResult result) {
        // getResultCode returns a boxed Integer, so it is null-checked before unboxing; a null, or
        // any code other than RESULT_OK such as RESULT_CANCELED, takes the error branch.
        if (result.getResultCode() != null && result.getResultCode() == Activity.RESULT_OK) {
            fragment.getRoomPresenter().sendPendingMessage();
        } else {
            IdpResponse response = result.getIdpResponse();
            // A null IdpResponse leads to onFlowError(null).
            fragment.getRoomPresenter().onFlowError(response != null ? response.getError() : null);
        }
    }
}
