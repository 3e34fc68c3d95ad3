package app.chat;

import io.reactivex.functions.Function;

/**
 * Maps the sender uid it receives to a gif message in the presenter's chat, addressed to
 * receiverUid.
 */
public final class GifMessageMapper implements Function {
  public final PrivateChatPresenterImpl presenter;
  public final String gifId;
  public final String messageValue;

  @Override
  public final Object apply(Object o) {
    String userUid = (String) o;
    return presenter.chatRepository.sendGifMessage(presenter.chatId, userUid, presenter.receiverUid, gifId, messageValue);
  }

  public GifMessageMapper(PrivateChatPresenterImpl presenter, String gifId, String messageValue) {
    this.presenter = presenter;
    this.gifId = gifId;
    this.messageValue = messageValue;
  }
}
