// Stand-in for Firebase Storage's UploadTask (com.google.firebase:firebase-storage).
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * An upload, done by the time it is returned; its listeners are those of an ended Task (by default
 * called on the main thread).
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Task<TaskSnapshot> task;

    private UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    /**
     * Writes the bytes before returning, so the task is already complete, successful or failed,
     * when listeners are added; Firebase's UploadTask instead uploads in the background and
     * completes later.
     */
    static UploadTask store(StorageReference ref, byte[] bytes, StorageMetadata metadata) {
        try {
            ref.write(bytes, metadata);
            return new UploadTask(Tasks.forResult(new TaskSnapshot(ref, bytes.length, metadata)));
        } catch (IOException e) {
            return failed(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
        }
    }

    static UploadTask failed(StorageException e) {
        return new UploadTask(Tasks.<TaskSnapshot>forException(e));
    }

    /** What an upload stored. */
    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;
        private final StorageMetadata metadata;

        TaskSnapshot(StorageReference storage, long bytesTransferred, StorageMetadata metadata) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
            this.metadata = metadata;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public boolean isCanceled() {
        // Always false here, since the wrapped task is already finished; Firebase's upload can be
        // canceled while it runs.
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
