package app.messaging;

import app.room.RoomRepository;
import auth.flow.FailureCallback;
import rx.CompletionSource;
import rx.Emitter;
import storage.StorageRef;
import storage.TransferJob;
import storage.UploadJob;

import java.io.InputStream;

/**
 * Completable that uploads the stream's content to storageRef.
 */
public final class UploadStreamSubscriber implements CompletionSource {
    public final InputStream inputStream;
    public final StorageRef storageRef;

    public UploadStreamSubscriber(StorageRef storageRef, InputStream inputStream) {
        this.storageRef = storageRef;
        this.inputStream = inputStream;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        StorageRef storageRef = this.storageRef;
        InputStream inputStream = this.inputStream;
        RoomRepository.checkParameterNotNull(storageRef, "$this_uploadFile");
        RoomRepository.checkParameterNotNull(inputStream, "$inputStream");
        // Both arguments must be non-null. The upload starts before any listener is attached.
        TransferJob upload = new UploadJob(storageRef, inputStream);
        upload.start();
        StreamUploadSuccessListener successListener = new StreamUploadSuccessListener(emitter);
        upload.successListeners.addListener(null, null, successListener);
        // Failures reach the same emitter through FailureCallback.
        FailureCallback failureCallback = new FailureCallback(emitter, 1);
        upload.failureListeners.addListener(null, null, failureCallback);
    }
}
