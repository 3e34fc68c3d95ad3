/*
 * Bridges a Play Services Task's completion to an RxJava CompletableEmitter. It logs the outcome
 * first, then completes the Completable or ends it with an error.
 */
package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.logging.ErrorLogger;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class TaskCompletionListener
   implements OnCompleteListener {

  /**
   * This emitter receives exactly one terminal call each time onComplete runs.
   */
  public final CompletableEmitter emitter;

  public TaskCompletionListener(CompletableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onComplete(Task task
  ) {
    CompletableEmitter emitter = this.emitter;
    Intrinsics.checkNotNullParameter(
        emitter,
        "$emitter"
    );
    Intrinsics.checkNotNullParameter(
        task,
        "task"
    );
    // Every completion is logged before the emitter is touched, for example "TaskComplete: false"
    // for a failed task.
    ErrorLogger.log(
        "TaskComplete: " + task.isSuccessful()
    );
    // Success completes the emitter. Failure passes the task's exception to onError(), or a
    // generic "Error" exception when the task reports none.
    if (task.isSuccessful()) {
      emitter.onComplete();
    } else {
      CompletableEmitter errorEmitter = emitter;
      Exception error = task.getException() == null
          ? new Exception(
              "Error"
          )
          : task.getException();
      // This check cannot fail, because both branches of the ternary produce a non-null exception.
      Intrinsics.checkNotNull(error);
      errorEmitter.onError(error);
    }
  }
}
