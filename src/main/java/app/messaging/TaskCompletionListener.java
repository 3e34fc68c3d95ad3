package app.messaging;

public final class TaskCompletionListener
   implements re.d_2 {

  public final sj.b_2 emitter;

  public TaskCompletionListener(sj.b_2 emitter) {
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
        "task"
    );
    ag.a_2.f(
        "TaskComplete: " + task.t()
    );
    // Success calls a() on the emitter. Failure passes the task's exception to b(), or a generic
    // "Error" exception when the task reports none.
    if (task.t()) {
      ((bk.c_2.a_2) emitter).a();
    } else {
      bk.c_2.a_2 errorEmitter =
          (bk.c_2.a_2) emitter;
      Exception error = task.o() == null
          ? new Exception(
              "Error"
          )
          : task.o();
      f4.c_2.v(error);
      errorEmitter.b(error);
    }
  }
}
