package auth.flow;

import com.firebase.ui.auth.KickoffActivity;

import app.room.RoomRepository;

import auth.base.AuthActivityBase;

import events.Emitter;

import streams.StreamSource;

import tasks.FailureListener;

import java.util.Objects;

/**
 * Handles two failure paths chosen by kind. Kind 0 expects a KickoffActivity target; any other
 * kind expects an Emitter that is also a StreamSource.ErrorEmitter. A mismatched target throws
 * ClassCastException on the first failure.
 */
public final class FailureCallback implements FailureListener {
    public final int kind;
    public final Object target;

    public FailureCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                AuthActivityBase authActivityBase = (KickoffActivity) this.target;
                int i = KickoffActivity.T;
                Objects.requireNonNull(authActivityBase);
                // Ends the kickoff screen with result code 0 and the exception wrapped as
                // FlowError code 2.
                authActivityBase.finishWithResult(0, ResultWrapper.wrap(new FlowError(2, exc)));
                return;
            default:
                Emitter emitter = (Emitter) this.target;
                RoomRepository.checkParameterNotNull(emitter, "$emitter");
                RoomRepository.checkParameterNotNull(exc, "it");
                ((StreamSource.ErrorEmitter) emitter).onError(exc);
                return;
        }
    }
}
