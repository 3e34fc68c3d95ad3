package app.messaging;

/**
 * Hands each exception straight to the emitter's b(), with no filtering or wrapping.
 */
public final class EmitterFailureListener
   implements re.e_2 {

  public final sj.b_2 emitter;

  public EmitterFailureListener(sj.b_2 emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void e(Exception exc) {
    sj.b_2 emitter = this.emitter;
    f4.c_2.x(
        emitter,
        "$emitter"
    );
    f4.c_2.x(
        exc,
        "it"
    );
    ((bk.c_2.a_2) emitter).b(exc);
  }
}
