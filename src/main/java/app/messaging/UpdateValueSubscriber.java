/*
 * Writes one value at a database reference as a Completable. setValue starts the write, and its
 * task is wired to CompletionListener and EmitterErrorListener.
 */
package app.messaging;

import com.google.firebase.database.DatabaseReference;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateValueSubscriber implements CompletableOnSubscribe {
    public final DatabaseReference databaseReference;
    public final Object value;

    public UpdateValueSubscriber(DatabaseReference reference, Object value) {
        this.databaseReference = reference;
        this.value = value;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        DatabaseReference reference = this.databaseReference;
        Object value = this.value;
        Intrinsics.checkNotNullParameter(reference, "$this_toUpdateCompletable");
        // A null value fails this check. Because it is thrown from subscribe, it ends the
        // Completable with an error and no write is made.
        Intrinsics.checkNotNullParameter(value, "$value");
        // A successful write completes the emitter, and the failure listener reports errors to that
        // same emitter.
        reference.setValue(value).addOnCompleteListener(new CompletionListener(emitter)).addOnFailureListener(new EmitterErrorListener(emitter));
    }
}
