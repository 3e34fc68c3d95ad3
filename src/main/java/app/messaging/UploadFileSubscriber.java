package app.messaging;

import app.room.RoomRepository;
import rx.CompletionSource;
import rx.Emitter;
import storage.FileMetadata;
import storage.StorageRef;
import storage.TransferJob;
import storage.UploadJob;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Completable source that uploads the bytes to storageRef, with optional string metadata taken
 * from the map.
 */
public final class UploadFileSubscriber implements CompletionSource {
    public final byte[] byteArray;
    public final Map headers;
    public final StorageRef storageRef;

    public UploadFileSubscriber(Map map, StorageRef storageRef, byte[] bytes) {
        this.headers = map;
        this.storageRef = storageRef;
        this.byteArray = bytes;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        Map headers = this.headers;
        StorageRef storageRef = this.storageRef;
        byte[] bytes = this.byteArray;
        RoomRepository.checkParameterNotNull(storageRef, "$this_uploadFile");
        RoomRepository.checkParameterNotNull(bytes, "$byteArray");
        TransferJob upload;
        // A null or empty map uploads with no metadata object at all.
        if (headers == null || headers.isEmpty()) {
            upload = new UploadJob(storageRef, null, bytes);
            upload.start();
        } else {
            // Entries become the uploaded file's custom metadata
            FileMetadata metadata = new FileMetadata();
            // Keys and values must be Strings, or the casts throw ClassCastException.
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                // A user-provided map is created only when the current one isn't user-provided.
                if (!metadata.customMetadata.userProvided) {
                    metadata.customMetadata = FileMetadata.MetadataValue.forUser(new HashMap<>());
                }
                metadata.customMetadata.value.put(key, value);
            }
            metadata = new FileMetadata(metadata, false);
            upload = new UploadJob(storageRef, metadata, bytes);
            upload.start();
        }
        // Listeners are attached after start(). Both success and failure report to the same
        // emitter.
        UploadSuccessListener successListener = new UploadSuccessListener(emitter);
        upload.successListeners.addListener(null, null, successListener);
        UploadFailureListener failureListener = new UploadFailureListener(emitter, 0);
        upload.failureListeners.addListener(null, null, failureListener);
    }
}
