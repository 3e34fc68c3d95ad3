/*
 * Builds the send call for a reply. Each apply turns the uid it receives into
 * presenter.chatRepository.sendMessage, using the presenter's chatId and receiverUid as they stand
 * at that moment, plus the text and replied message id fixed at construction.
 */
package app.chat;

import io.reactivex.functions.Function;

/**
 * Maps the sender uid it receives to a reply to repliedMessageId in the presenter's chat,
 * addressed to receiverUid.
 */
public final class PrivateReplyMessageMapper implements Function {
  public final PrivateChatPresenterImpl presenter;
  public final String messageValue;
  public final String repliedMessageId;

  @Override
  public final Object apply(Object o) {
    String userUid = (String) o;
    // chatId and receiverUid are read from the presenter on every call, so they must be set before
    // the chain that uses this mapper runs.
    return presenter.chatRepository.sendMessage(presenter.chatId, userUid, presenter.receiverUid, messageValue, repliedMessageId);
  }

  public PrivateReplyMessageMapper(PrivateChatPresenterImpl presenter, String messageValue, String repliedMessageId) {
    this.presenter = presenter;
    this.messageValue = messageValue;
    this.repliedMessageId = repliedMessageId;
  }
}
