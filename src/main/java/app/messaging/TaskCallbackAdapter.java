package app.messaging;

import app.chat.PrivateChatPresenterImpl;
import app.chat.CountersPresenter;
import app.chat.MultiTask;
import app.presenter.ChatResultMapper;

import gun0912.tedimagepicker.builder.TedImagePickerBaseBuilder;
import gun0912.tedimagepicker.builder.listener.OnErrorListener;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two callback interfaces at once. kind picks the apply branch, and owner is cast to a
 * different type in each method, so owner must match the role in use.
 */
public final class TaskCallbackAdapter
   implements
      Function, Consumer {

  public final int kind;

  public final Object owner;

  public TaskCallbackAdapter(Object obj, int i) {
    this.kind = i;
    this.owner = obj;
  }

  @Override
  public final Object apply(Object obj) {
    // Only kind 1 takes the CountersPresenter path; every other kind value falls through to the
    // PrivateChatPresenterImpl branch.
    switch (this.kind) {
      case 1:
        {
          CountersPresenter countersPresenter =
              (CountersPresenter) this.owner;
          String str = (String) obj;
          Intrinsics.checkNotNullParameter(
              countersPresenter,
              "this$0"
          );
          Intrinsics.checkNotNullParameter(
              str,
              "countryCode"
          );
          return new SingleFlatMapCompletable<>(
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
          PrivateChatPresenterImpl chatPresenter2 =
              (PrivateChatPresenterImpl) this.owner;
          Boolean bool = (Boolean) obj;
          Intrinsics.checkNotNullParameter(
              chatPresenter2,
              "this$0"
          );
          Intrinsics.checkNotNullParameter(
              bool,
              "result"
          );
          // A false result skips the repository load and completes at once instead.
          if (bool) {
            return new SingleFlatMapCompletable<>(
                chatPresenter2.repository.getCurrentUid(),
                new ChatResultMapper(chatPresenter2)
            );
          }
          return CompletableEmpty.INSTANCE;
        }
    }
  }

  @Override
  public final void accept(Object obj) {
    TedImagePickerBaseBuilder screen = (TedImagePickerBaseBuilder) this.owner;
    Throwable throwable = (Throwable) obj;
    Intrinsics.checkNotNullParameter(
        screen,
        "this$0"
    );
    OnErrorListener handler = screen.onErrorListener;
    if (handler != null) {
      Intrinsics.checkNotNullExpressionValue(
          throwable,
          "throwable"
      );
      handler.onError(throwable);
    }
  }
}
