package app.messaging;

public final class RemoveValueListenerTask
   implements
      wj.a_2 {

  public final kg.r_2 source;

  public final dl.m_2 valueListener;

  public RemoveValueListenerTask(kg.r_2 query, dl.m_2 listenerRef) {
    this.source = query;
    this.valueListener = listenerRef;
  }

  @Override
  public final void run() {
    kg.r_2 query = this.source;
    dl.m_2 listenerRef = this.valueListener;
    f4.c_2.x(
        query,
        "$this_toObservable"
    );
    f4.c_2.x(
        listenerRef,
        "$valueEventListener"
    );
    // The listener is read at run time. When it is null, the field name goes to f4.c_2.J, and if
    // that returns, throw null raises a NullPointerException.
    Object obj = listenerRef.z;
    if (obj != null) {
      query.i((kg.w_2) obj);
    } else {
      f4.c_2.J(
          "valueEventListener"
      );
      throw null;
    }
  }
}
