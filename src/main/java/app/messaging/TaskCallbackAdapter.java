package app.messaging;

import app.chat.ChatPresenter2;
import app.chat.CountersPresenter;
import app.chat.MultiTask;
import app.error.ThrowableHandler;
import app.presenter.ChatResultMapper;
import app.screen.ErrorAwareScreen;

/**
 * Serves two callback interfaces at once (the Task subscription that R8 had merged in here is
 * app.messaging.TaskSingleSubscriber). kind picks the apply branch, and owner is cast to a
 * different type in each method, so owner must match the role in use.
 */
public final class TaskCallbackAdapter
   implements
      wj.f_2, wj.d_2 {

  public final int kind;

  public final Object owner;

  public TaskCallbackAdapter(Object obj, int i) {
    this.kind = i;
    this.owner = obj;
  }

  @Override
  public final Object apply(Object obj) {
    // Only kind 1 takes the CountersPresenter path; every other kind value falls through to the
    // ChatPresenter2 branch.
    switch (this.kind) {
      case 1:
        {
          CountersPresenter countersPresenter =
              (CountersPresenter) this.owner;
          String str = (String) obj;
          f4.c_2.x(
              countersPresenter,
              "this$0"
          );
          f4.c_2.x(
              str,
              "countryCode"
          );
          return new gk.f_2<>(
              countersPresenter.chatRepository.fetch(),
              new MultiTask(
                  countersPresenter,
                  str,
                  0
              )
          );
        }
      default:
        {
          ChatPresenter2 chatPresenter2 =
              (ChatPresenter2) this.owner;
          Boolean bool = (Boolean) obj;
          f4.c_2.x(
              chatPresenter2,
              "this$0"
          );
          f4.c_2.x(
              bool,
              "result"
          );
          // A false result skips the repository load and returns bk.e_2.a instead.
          if (bool) {
            return new gk.f_2<>(
                chatPresenter2.repository.load(),
                new ChatResultMapper(chatPresenter2)
            );
          }
          return bk.e_2.a;
        }
    }
  }

  @Override
  public final void c(Object obj) {
    ErrorAwareScreen screen = (ErrorAwareScreen) this.owner;
    Throwable throwable = (Throwable) obj;
    f4.c_2.x(
        screen,
        "this$0"
    );
    ThrowableHandler handler = screen.errorHandler;
    if (handler != null) {
      f4.c_2.w(
          throwable,
          "throwable"
      );
      handler.handle(throwable);
    }
  }
}
