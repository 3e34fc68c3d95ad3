package app.messaging;

public final class TaskResultListener
   implements re.d_2 {

  public final sj.p_2 emitter;

  public TaskResultListener(sj.p_2 emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void a(re.i_2 task
  ) {
    sj.p_2 emitter = this.emitter;
    f4.c_2.x(
        emitter,
        "$emitter"
    );
    f4.c_2.x(
        task,
        "task"
    );
    // There are three outcomes. Success with a value emits it through b(). Success with a null
    // value fails with NullPointerException. Failure passes on the task's exception, or a generic
    // one.
    if (task.t()) {
      if (task.p() != null) {
        ((gk.a_2.a_3) emitter).b(
            task.p()
        );
        return;
      }
      ((gk.a_2.a_3) emitter).a(
          new NullPointerException()
      );
    } else {
      ((gk.a_2.a_3) emitter).a(
          task.o() == null
              ? new Exception(
                  "Error"
              )
              : task.o()
      );
    }
  }
}
