package app.messaging;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.ChildEventRegistration;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import reflection.ObjectRef;

public final class AttachChildListenerTask
   implements
      Action {

  public final ObjectRef childListener;

  public final Query source;

  public AttachChildListenerTask(ObjectRef listenerRef, Query query) {
    this.childListener = listenerRef;
    this.source = query;
  }

  @Override
  public final void run() {
    ObjectRef listenerRef = this.childListener;
    Query query = this.source;
    Intrinsics.checkNotNullParameter(
        listenerRef,
        "$childListener"
    );
    Intrinsics.checkNotNullParameter(
        query,
        "$this_toObservableChildren"
    );
    // The listener is read when the task runs, not when it is built. If it is still null, nothing
    // is removed and run returns quietly.
    ChildEventListener listener = (ChildEventListener) listenerRef.element;
    if (listener != null) {
      query.removeEventRegistration(new ChildEventRegistration(
              query.repo,
              listener,
              query.getSpec()
          ));
    }
  }
}
