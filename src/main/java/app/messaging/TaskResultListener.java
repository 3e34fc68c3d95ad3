package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class TaskResultListener
   implements OnCompleteListener {

  public final SingleEmitter emitter;

  public TaskResultListener(SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onComplete(Task task
  ) {
    SingleEmitter emitter = this.emitter;
    Intrinsics.checkNotNullParameter(
        emitter,
        "$emitter"
    );
    Intrinsics.checkNotNullParameter(
        task,
        "task"
    );
    // There are three outcomes. Success with a value emits it through onSuccess(). Success with a null
    // value fails with NullPointerException. Failure passes on the task's exception, or a generic
    // one.
    if (task.isSuccessful()) {
      if (task.getResult() != null) {
        emitter.onSuccess(
            task.getResult()
        );
        return;
      }
      emitter.onError(
          new NullPointerException()
      );
    } else {
      emitter.onError(
          task.getException() == null
              ? new Exception(
                  "Error"
              )
              : task.getException()
      );
    }
  }
}
