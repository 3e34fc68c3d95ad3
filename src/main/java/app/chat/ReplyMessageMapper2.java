package app.chat;

import io.reactivex.functions.Function;

/**
 * Maps the sender uid it receives to a reply to repliedMessageId in the presenter's chat,
 * addressed to receiverUid.
 */
public final class ReplyMessageMapper2 implements Function {
  public final ChatPresenter2 presenter;
  public final String messageValue;
  public final String repliedMessageId;

  @Override
  public final Object apply(Object o) {
    String userUid = (String) o;
    Object message = presenter.userRepo.sendMessage(presenter.senderUid, userUid, presenter.receiverUid, messageValue, repliedMessageId);
    return message;
  }

  public ReplyMessageMapper2(ChatPresenter2 presenter, String messageValue, String repliedMessageId) {
    this.presenter = presenter;
    this.messageValue = messageValue;
    this.repliedMessageId = repliedMessageId;
  }
}
