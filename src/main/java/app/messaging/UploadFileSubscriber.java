/*
 * Uploads a byte array to a storage reference as a Completable, adding custom metadata when a
 * non-empty map is given. The upload task's completion goes to UploadCompleteListener and its
 * failure to EmitterErrorListener, both wrapping the same emitter.
 */
package app.messaging;

import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

public final class UploadFileSubscriber implements CompletableOnSubscribe {
    public final byte[] byteArray;
    /**
     * May be null. Both null and an empty map upload the bytes with no metadata.
     */
    public final Map customMetadata;
    public final StorageReference storageRef;

    public UploadFileSubscriber(Map customMetadata, StorageReference storageRef, byte[] bytes) {
        this.customMetadata = customMetadata;
        this.storageRef = storageRef;
        this.byteArray = bytes;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Map customMetadata = this.customMetadata;
        StorageReference storageRef = this.storageRef;
        byte[] bytes = this.byteArray;
        Intrinsics.checkNotNullParameter(storageRef, "$this_uploadFile");
        Intrinsics.checkNotNullParameter(bytes, "$byteArray");
        UploadTask upload;
        if (customMetadata == null || customMetadata.isEmpty()) {
            upload = storageRef.putBytes(bytes);
        } else {
            // Entries become the uploaded file's custom metadata
            StorageMetadata.Builder metadata = new StorageMetadata.Builder();
            for (Map.Entry entry : (Set<Map.Entry>) customMetadata.entrySet()) {
                String key = (String) entry.getKey();
                // Keys and values are cast to String, so any other type throws ClassCastException
                // from subscribe before the upload starts.
                String value = (String) entry.getValue();
                metadata.setCustomMetadata(key, value);
            }
            upload = storageRef.putBytes(bytes, metadata.build());
        }
        // Listeners are attached after the upload starts. Both success and failure report to the
        // same emitter.
        UploadCompleteListener successListener = new UploadCompleteListener(emitter);
        // Task listeners fire even if the upload settles before they are added, so attaching them
        // late misses no result.
        upload.addOnCompleteListener(successListener);
        EmitterErrorListener failureListener = new EmitterErrorListener(emitter);
        upload.addOnFailureListener(failureListener);
    }
}
