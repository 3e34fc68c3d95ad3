package app.messaging;

import java.util.concurrent.Executor;

/**
 * kind 0 forwards the exception to an emitter; any other kind treats payload as a pg.p0_2.a_2
 * listener. The payload type must match kind, or the cast throws ClassCastException.
 */
public final class FailureHandler
   implements re.e_2 {

  public final int kind;

  public final Object payload;

  public FailureHandler(Object obj, int i) {
    this.kind = i;
    this.payload = obj;
  }

  @Override
  public final void e(Exception exc) {
    switch (this.kind) {
      case 0:
        {
          sj.b_2 emitter = (sj.b_2) this.payload;
          f4.c_2.x(
              emitter,
              "$emitter"
          );
          f4.c_2.x(
              exc,
              "it"
          );
          ((bk.c_2.a_2) emitter).b(exc);
          return;
        }
      default:
        {
          pg.p0_2.a_2 listener = (pg.p0_2.a_2) this.payload;
          // These two exception types complete with null; any other passes its message on the executor.
          if ((exc instanceof ag.b_2) ||
              (exc instanceof qh.a_2)) {
            ((pg.e_2) listener).a(
                null
            );
          } else {
            // Only the message string reaches the executor; the exception object and its stack
            // trace are dropped, and the message may be null.
            String message = exc.getMessage();
            pg.e_2 wrapped = (pg.e_2) listener;
            Executor executor = wrapped.a;
            ng.c_2.a_2 callback = wrapped.b;
            executor.execute(
                new fc.n_2(callback, message, 1)
            );
          }
          return;
        }
    }
  }
}
