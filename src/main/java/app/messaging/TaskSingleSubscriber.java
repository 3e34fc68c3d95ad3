/*
 * Bridges a Play services Task to an RxJava Single. Subscribing attaches a completion listener
 * that holds the emitter.
 */
package app.messaging;

import com.google.android.gms.tasks.Task;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/** Emits the task's result through a TaskResultListener. */
public final class TaskSingleSubscriber implements SingleOnSubscribe {
    public final Task task;

    public TaskSingleSubscriber(Task task) {
        this.task = task;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        Task task = this.task;
        Intrinsics.checkNotNullParameter(task, "$this_toSingle");
        // Attached on every subscription, and a task that has already finished triggers the
        // listener at once.
        task.addOnCompleteListener(new TaskResultListener(emitter));
    }
}
