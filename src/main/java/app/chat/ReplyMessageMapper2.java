package app.chat;

/**
 * Maps the sender uid it receives to a reply to repliedMessageId in the presenter's chat,
 * addressed to mReceiverUid.
 */
public final class ReplyMessageMapper2 implements wj.f_2 {
  public final ChatPresenter2 presenter;
  public final String messageValue;
  public final String repliedMessageId;

  @Override
  public final Object apply(Object o) {
    String userUid = (String) o;
    Object message = presenter.userRepo.createReplyMessage(presenter.mChatId, userUid, presenter.mReceiverUid, messageValue, repliedMessageId);
    return message;
  }

  public ReplyMessageMapper2(ChatPresenter2 presenter, String messageValue, String repliedMessageId) {
    this.presenter = presenter;
    this.messageValue = messageValue;
    this.repliedMessageId = repliedMessageId;
  }
}
