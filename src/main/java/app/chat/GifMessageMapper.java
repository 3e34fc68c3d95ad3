package app.chat;

/**
 * Maps the sender uid it receives to a gif message in the presenter's chat, addressed to
 * mReceiverUid.
 */
public final class GifMessageMapper implements wj.f_2 {
  public final ChatPresenter2 presenter;
  public final String gifId;
  public final String messageValue;

  @Override
  public final Object apply(Object o) {
    String userUid = (String) o;
    Object message = presenter.userRepo.createGifMessage(presenter.mChatId, userUid, presenter.mReceiverUid, gifId, messageValue);
    return message;
  }

  public GifMessageMapper(ChatPresenter2 presenter, String gifId, String messageValue) {
    this.presenter = presenter;
    this.gifId = gifId;
    this.messageValue = messageValue;
  }
}
