/*
 * Adapts a Play Services task failure callback so that the RxJava Completable behind this emitter
 * ends in error.
 */
package app.messaging;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every failure unchanged to the emitter's onError(); nothing is filtered or wrapped.
 */
public final class EmitterErrorListener
   implements OnFailureListener {

  public final CompletableEmitter emitter;

  public EmitterErrorListener(CompletableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onFailure(Exception exc) {
    CompletableEmitter emitter = this.emitter;
    // Both checks throw before onError if the captured emitter or the incoming exception is null.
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
