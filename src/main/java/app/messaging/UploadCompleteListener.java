package app.messaging;

/**
 * Runs on every completion, whatever the task's outcome: it logs uploadComplete, then calls a() on
 * the emitter.
 */
public final class UploadCompleteListener
   implements re.d_2 {

  public final sj.b_2 emitter;

  public UploadCompleteListener(sj.b_2 emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void a(re.i_2 task
  ) {
    sj.b_2 emitter = this.emitter;
    f4.c_2.x(
        emitter,
        "$emitter"
    );
    f4.c_2.x(
        task,
        "it"
    );
    ag.a_2.f(
        "uploadComplete"
    );
    ((bk.c_2.a_2) emitter).a();
  }
}
