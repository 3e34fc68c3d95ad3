package app.messaging;

import app.logging.ErrorLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs uploadComplete and completes the emitter when the upload succeeds; a failed upload is left
 * to the failure listener.
 */
public final class UploadCompletionNotifier
   implements OnCompleteListener {

  public final CompletableEmitter emitter;

  public UploadCompletionNotifier(CompletableEmitter emitter) {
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
        "it"
    );
    ErrorLogger.log(
        "uploadComplete"
    );
    if (task.isSuccessful()) {
      emitter.onComplete();
    }
  }
}
