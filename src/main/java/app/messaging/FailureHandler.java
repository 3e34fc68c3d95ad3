package app.messaging;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 forwards the exception to an emitter; any other kind treats payload as a
 * GetTokenCompletionListener. The payload type must match kind, or the cast throws
 * ClassCastException.
 */
public final class FailureHandler
   implements OnFailureListener {

  public final int kind;

  public final Object payload;

  public FailureHandler(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final void onFailure(Exception exc) {
    switch (this.kind) {
      case 0:
        {
          CompletableEmitter emitter = (CompletableEmitter) this.payload;
          Intrinsics.checkNotNullParameter(
              emitter,
              "$emitter"
          );
          Intrinsics.checkNotNullParameter(
              exc,
              "it"
          );
          emitter.onError(exc);
          return;
        }
      default:
        {
          TokenProvider.GetTokenCompletionListener listener = (TokenProvider.GetTokenCompletionListener) this.payload;
          // These two exception types complete with null; any other passes its message on.
          if ((exc instanceof FirebaseApiNotAvailableException) ||
              (exc instanceof FirebaseNoSignedInUserException)) {
            listener.onSuccess(
                null
            );
          } else {
            // Only the message string reaches the listener; the exception object and its stack
            // trace are dropped, and the message may be null.
            String message = exc.getMessage();
            listener.onError(message);
          }
          return;
        }
    }
  }
}
