package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Completes the emitter when the task succeeds.
 */
public final class CompletionListener implements OnCompleteListener {
    public final CompletableEmitter emitter;

    public CompletionListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Task task) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(task, "it");
        // A failed task is left to the failure listener, so a failed write fails the Completable.
        if (task.isSuccessful()) {
            emitter.onComplete();
        }
    }
}
