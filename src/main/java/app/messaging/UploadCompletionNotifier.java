package app.messaging;

/**
 * Calls a() on the emitter after logging uploadComplete, on every completion and without looking
 * at the task's result.
 */
public final class UploadCompletionNotifier
   implements re.d_2 {

  public final sj.b_2 emitter;

  public UploadCompletionNotifier(sj.b_2 emitter) {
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
