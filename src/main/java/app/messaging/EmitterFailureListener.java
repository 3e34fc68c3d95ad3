/*
 * Connects a Play Services failure callback to an RxJava CompletableEmitter, so a failed task ends
 * the Completable with that exception.
 */
package app.messaging;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands each exception straight to the emitter's onError(), with no filtering or wrapping.
 */
public final class EmitterFailureListener
   implements OnFailureListener {

  public final CompletableEmitter emitter;

  public EmitterFailureListener(CompletableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onFailure(Exception exc) {
    CompletableEmitter emitter = this.emitter;
    // If the emitter or the exception is null, these checks throw and onError is never reached.
    Intrinsics.checkNotNullParameter(
        emitter,
        "$emitter"
    );
    Intrinsics.checkNotNullParameter(
        exc,
        "it"
    );
    emitter.onError(exc);
  }
}
