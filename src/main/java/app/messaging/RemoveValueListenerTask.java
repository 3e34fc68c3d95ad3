package app.messaging;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import reflection.ObjectRef;

public final class RemoveValueListenerTask
   implements
      Action {

  public final Query source;

  public final ObjectRef valueListener;

  public RemoveValueListenerTask(Query query, ObjectRef listenerRef) {
    this.source = query;
    this.valueListener = listenerRef;
  }

  @Override
  public final void run() {
    Query query = this.source;
    ObjectRef listenerRef = this.valueListener;
    Intrinsics.checkNotNullParameter(
        query,
        "$this_toObservable"
    );
    Intrinsics.checkNotNullParameter(
        listenerRef,
        "$valueEventListener"
    );
    // The listener is read at run time. When it is null, the field name goes to Intrinsics.throwUninitializedPropertyAccessException, and if
    // that returns, throw null raises a NullPointerException.
    Object listener = listenerRef.element;
    if (listener != null) {
      query.removeEventListener((ValueEventListener) listener);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException(
          "valueEventListener"
      );
      throw null;
    }
  }
}
