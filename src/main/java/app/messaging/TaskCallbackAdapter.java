package app.messaging;

import app.chat.PrivateChatPresenterImpl;
import app.chat.CountersPresenter;
import app.chat.CountersSendMapper;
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

  public TaskCallbackAdapter(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object apply(Object input) {
    // Only kind 1 takes the CountersPresenter path; every other kind value falls through to the
    // PrivateChatPresenterImpl branch.
    switch (this.kind) {
      case 1:
        {
          CountersPresenter countersPresenter =
              (CountersPresenter) this.owner;
          String countryCode = (String) input;
          Intrinsics.checkNotNullParameter(
              countersPresenter,
              "this$0"
          );
          Intrinsics.checkNotNullParameter(
              countryCode,
              "countryCode"
          );
          return new SingleFlatMapCompletable<>(
              countersPresenter.countersBuffer.fetch(),
              new CountersSendMapper(
                  countersPresenter,
                  countryCode,
                  0
              )
          );
        }
      default:
        {
          PrivateChatPresenterImpl chatPresenter =
              (PrivateChatPresenterImpl) this.owner;
          Boolean chatMissing = (Boolean) input;
          Intrinsics.checkNotNullParameter(
              chatPresenter,
              "this$0"
          );
          Intrinsics.checkNotNullParameter(
              chatMissing,
              "result"
          );
          // A false result skips the repository load and completes at once instead.
          if (chatMissing) {
            return new SingleFlatMapCompletable<>(
                chatPresenter.repository.getCurrentUid(),
                new ChatResultMapper(chatPresenter)
            );
          }
          return CompletableEmpty.INSTANCE;
        }
    }
  }

  @Override
  public final void accept(Object error) {
    TedImagePickerBaseBuilder screen = (TedImagePickerBaseBuilder) this.owner;
    Throwable throwable = (Throwable) error;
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
