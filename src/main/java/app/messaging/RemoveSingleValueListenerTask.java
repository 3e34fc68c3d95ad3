package app.messaging;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import reflection.ObjectRef;

public final class RemoveSingleValueListenerTask
   implements
      Action {

  public final Query source;

  public final ObjectRef valueListener;

  public RemoveSingleValueListenerTask(Query query, ObjectRef listenerRef) {
    this.source = query;
    this.valueListener = listenerRef;
  }

  @Override
  public final void run() {
    Query query = this.source;
    ObjectRef listenerRef = this.valueListener;
    Intrinsics.checkNotNullParameter(
        query,
        "$this_toSingle"
    );
    Intrinsics.checkNotNullParameter(
        listenerRef,
        "$valueEventListener"
    );
    // The reference is resolved only when run. A null listener reports its name through Intrinsics.throwUninitializedPropertyAccessException
    // and then ends in a NullPointerException from throw null.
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
