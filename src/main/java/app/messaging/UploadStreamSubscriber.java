/*
 * Uploads the contents of an InputStream to a storage reference as a Completable, without
 * metadata. UploadCompletionNotifier handles completion and EmitterErrorListener handles failure,
 * both for the same emitter.
 */
package app.messaging;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

public final class UploadStreamSubscriber implements CompletableOnSubscribe {
    /**
     * The upload task reads this stream; nothing in this class closes it.
     */
    public final InputStream inputStream;
    public final StorageReference storageRef;

    public UploadStreamSubscriber(StorageReference storageRef, InputStream inputStream) {
        this.storageRef = storageRef;
        this.inputStream = inputStream;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        StorageReference storageRef = this.storageRef;
        InputStream inputStream = this.inputStream;
        Intrinsics.checkNotNullParameter(storageRef, "$this_uploadFile");
        Intrinsics.checkNotNullParameter(inputStream, "$inputStream");
        // putStream starts the upload at once. Listeners attached afterwards still fire when the
        // task settles.
        UploadTask upload = storageRef.putStream(inputStream);
        UploadCompletionNotifier successListener = new UploadCompletionNotifier(emitter);
        upload.addOnCompleteListener(successListener);
        // Failures reach the same emitter through EmitterErrorListener.
        EmitterErrorListener failureCallback = new EmitterErrorListener(emitter);
        upload.addOnFailureListener(failureCallback);
    }
}
