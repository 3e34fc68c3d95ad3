package app.messaging;

import app.room.RoomRepository;
import rx.Emitter;
import rxcompletable.CompletionCreate.ErrorEmitter;
import tasks.CompleteListener;
import tasks.PendingTask;

/**
 * Completes the emitter whenever the task finishes and never inspects its result. The emitter must
 * be an ErrorEmitter.
 */
public final class CompletionListener implements CompleteListener {
    public final Emitter emitter;

    public CompletionListener(Emitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(PendingTask task) {
        Emitter emitter = this.emitter;
        RoomRepository.checkParameterNotNull(emitter, "$emitter");
        RoomRepository.checkParameterNotNull(task, "it");
        ((ErrorEmitter) emitter).onComplete();
    }
}
