package app.messaging;

import app.room.RoomRepository;
import database.DataReference;
import rx.CompletionSource;
import rx.Emitter;

/**
 * Completable that writes the value at the reference. Both the reference and the value must be
 * non-null.
 */
public final class UpdateValueSubscriber implements CompletionSource {
    public final DataReference databaseReference;
    public final Object value;

    public UpdateValueSubscriber(DataReference reference, Object obj) {
        this.databaseReference = reference;
        this.value = obj;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        DataReference reference = this.databaseReference;
        Object value = this.value;
        RoomRepository.checkParameterNotNull(reference, "$this_toUpdateCompletable");
        RoomRepository.checkParameterNotNull(value, "$value");
        // Completion completes the emitter, and the failure listener reports errors to that same
        // emitter.
        reference.setValue(value).addCompleteListener(new CompletionListener(emitter)).addFailureListener(new EmitterErrorListener(emitter));
    }
}
