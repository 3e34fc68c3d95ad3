package app.messaging;

public final class AttachChildListenerTask
   implements
      wj.a_2 {

  public final dl.m_2 childListener;

  public final kg.r_2 source;

  public AttachChildListenerTask(dl.m_2 listenerRef, kg.r_2 query) {
    this.childListener = listenerRef;
    this.source = query;
  }

  @Override
  public final void run() {
    dl.m_2 listenerRef = this.childListener;
    kg.r_2 query = this.source;
    f4.c_2.x(
        listenerRef,
        "$childListener"
    );
    f4.c_2.x(
        query,
        "$this_toObservableChildren"
    );
    // The listener is read when the task runs, not when it is built. If it is still null, nothing
    // is attached and run returns quietly.
    kg.a_2 listener = (kg.a_2) listenerRef.z;
    if (listener != null) {
      query.j(new pg.a_2(
              query.a,
              listener,
              query.d()
          ));
    }
  }
}
