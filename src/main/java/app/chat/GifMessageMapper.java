package app.chat;

import io.reactivex.functions.Function;

/**
 * Maps the sender uid it receives to a gif message in the presenter's chat, addressed to
 * receiverUid.
 */
public final class GifMessageMapper implements Function {
  public final ChatPresenter2 presenter;
  public final String gifId;
  public final String messageValue;

  @Override
  public final Object apply(Object o) {
    String userUid = (String) o;
    Object message = presenter.userRepo.sendGifMessage(presenter.senderUid, userUid, presenter.receiverUid, gifId, messageValue);
    return message;
  }

  public GifMessageMapper(ChatPresenter2 presenter, String gifId, String messageValue) {
    this.presenter = presenter;
    this.gifId = gifId;
    this.messageValue = messageValue;
  }
}
