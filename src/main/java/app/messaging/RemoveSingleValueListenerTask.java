package app.messaging;

public final class RemoveSingleValueListenerTask
   implements
      wj.a_2 {

  public final kg.r_2 source;

  public final dl.m_2 valueListener;

  public RemoveSingleValueListenerTask(kg.r_2 query, dl.m_2 listenerRef) {
    this.source = query;
    this.valueListener = listenerRef;
  }

  @Override
  public final void run() {
    kg.r_2 query = this.source;
    dl.m_2 listenerRef = this.valueListener;
    f4.c_2.x(
        query,
        "$this_toSingle"
    );
    f4.c_2.x(
        listenerRef,
        "$valueEventListener"
    );
    // The reference is resolved only when run. A null listener reports its name through f4.c_2.J
    // and then ends in a NullPointerException from throw null.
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
