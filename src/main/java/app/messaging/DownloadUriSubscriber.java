/*
 * Adapts the Firebase Storage download-URL Task to an RxJava Single. On subscribe it requests the
 * reference's download URI and attaches a success callback and a failure listener, and these
 * callbacks finish the emitter.
 */
package app.messaging;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import results.ResultCallback;

/**
 * Emits the storage reference's download URI; a missing object fails with DataNotFoundException.
 */
public final class DownloadUriSubscriber implements SingleOnSubscribe {
    public final StorageReference storageRef;

    public DownloadUriSubscriber(StorageReference storageRef) {
        this.storageRef = storageRef;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        StorageReference storageRef = this.storageRef;
        Intrinsics.checkNotNullParameter(storageRef, "$this_getDownloadUri");
        // The request is made inside subscribe, so each subscription asks for the URL again.
        Task<Uri> task = storageRef.getDownloadUrl();
        Intrinsics.checkNotNullExpressionValue(task, "this.downloadUrl");
        // Success is delivered on the main thread. The failure listener also receives the
        // storageRef.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResultCallback(emitter, 1));
        // Without an executor argument, the Task API runs this listener on the main thread too.
        task.addOnFailureListener(new DownloadUriFailureListener(emitter, storageRef));
    }
}
