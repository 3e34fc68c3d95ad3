package app.messaging;

public final class DownloadUriFailureListener
   implements re.e_2 {

  public final sj.p_2 emitter;

  public final uh.i_2 storageRef;

  public DownloadUriFailureListener(
      sj.p_2 emitter,
      uh.i_2 reference) {
    this.emitter = emitter;
    this.storageRef = reference;
  }

  @Override
  public final void e(Exception exc) {
    sj.p_2 emitter = this.emitter;
    uh.i_2 reference = this.storageRef;
    f4.c_2.x(
        emitter,
        "$emitter"
    );
    f4.c_2.x(
        reference,
        "$this_getDownloadUri"
    );
    f4.c_2.x(
        exc,
        "it"
    );
    // Only a uh.g_2 carrying code -13010 is replaced, by a DataNotFoundException naming the
    // reference path. Every other failure reaches the emitter unchanged.
    if (exc instanceof uh.g_2
        && ((uh.g_2) exc).z == -13010) {
      exc = new DataNotFoundException(
          reference.z.getPath()
      );
    }
    ((gk.a_2.a_3) emitter).a(exc);
  }
}
