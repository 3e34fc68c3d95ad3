package auth.flow;

import android.app.Activity;

import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.android.gms.tasks.OnFailureListener;

import app.room.RoomRepository;

import io.reactivex.CompletableEmitter;

import java.util.Objects;

/**
 * Handles two failure paths chosen by kind. Kind 0 expects a KickoffActivity target; any other
 * kind expects a CompletableEmitter. A mismatched target throws ClassCastException on the first
 * failure.
 */
public final class FailureCallback implements OnFailureListener {
    public final int kind;
    public final Object target;

    public FailureCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                HelperActivityBase authActivityBase = (KickoffActivity) this.target;
                Objects.requireNonNull(authActivityBase);
                // Ends the kickoff screen as cancelled, with the exception wrapped as
                // FirebaseUiException code 2.
                authActivityBase.finish(Activity.RESULT_CANCELED, IdpResponse.getErrorIntent(new FirebaseUiException(2, exc)));
                return;
            default:
                CompletableEmitter emitter = (CompletableEmitter) this.target;
                RoomRepository.checkParameterNotNull(emitter, "$emitter");
                RoomRepository.checkParameterNotNull(exc, "it");
                emitter.onError(exc);
                return;
        }
    }
}
