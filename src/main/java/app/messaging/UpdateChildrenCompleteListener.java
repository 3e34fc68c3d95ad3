package app.messaging;

import app.room.RoomRepository;
import rx.Emitter;
import rxcompletable.CompletionCreate.ErrorEmitter;
import tasks.SuccessListener;
import util.ErrorLogger;

/**
 * Completes the Completable when the update task succeeds. The emitter must be an ErrorEmitter or
 * the cast throws.
 */
public final class UpdateChildrenCompleteListener implements SuccessListener {
    public final Emitter emitter;

    public UpdateChildrenCompleteListener(Emitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object obj) {
        Emitter emitter = this.emitter;
        RoomRepository.checkParameterNotNull(emitter, "$emitter");
        ErrorLogger.log("UpdateChildrenComplete");
        ((ErrorEmitter) emitter).onComplete();
    }
}
