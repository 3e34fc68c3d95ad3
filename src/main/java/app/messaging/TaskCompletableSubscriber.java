/*
 * Bridges a Play services Task to an RxJava Completable. A completion listener holding the emitter
 * is attached at subscribe time, and that listener ends the Completable.
 */
package app.messaging;

import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Completes when the task ends, through a TaskCompletionListener.
 */
public final class TaskCompletableSubscriber implements CompletableOnSubscribe {
    public final Task task;

    public TaskCompletableSubscriber(Task task) {
        this.task = task;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Task task = this.task;
        Intrinsics.checkNotNullParameter(task, "$this_toCompletable");
        // If the task has already finished, the Task API calls the listener right away, so a late
        // subscription still ends.
        task.addOnCompleteListener(new TaskCompletionListener(emitter));
    }
}
