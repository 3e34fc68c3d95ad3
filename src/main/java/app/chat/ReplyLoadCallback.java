/*
 * Draws the quoted message inside a reply row once the presenter has loaded it as a
 * RepliedMessage. A quote with status 1 shows only the user name as message text. Otherwise text
 * and reply quotes show the name and text, locations show coordinates, and GIFs show the Giphy id.
 * Image quotes first fetch their media URL through the presenter and add that subscription to its
 * disposables. Errors are only logged.
 */
package app.chat;

import static reflection.ReflectionHelpers.subscribeWithCallback;

import app.ui2.MessageRowView;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.logging.ErrorLogger;
import model.Message;

import java.util.Objects;

final class ReplyLoadCallback extends Lambda implements Function2 {
    private final MessageRowView messageView;
    private final ChatPresenter presenter;
    private final Message message;

    public Object invoke(Object o1, Object o2) {
        Throwable error = (Throwable) o2;
        if (error == null) {
            ChatPresenter.RepliedMessage replyInfo = (ChatPresenter.RepliedMessage) o1;

            replyInfo = Objects.requireNonNull(replyInfo);
            switch (replyInfo.message.status) {
                case 1:
                    messageView.setMessageText(replyInfo.userName);
                    return Unit.INSTANCE;
                default:
                    switch (replyInfo.message.type) {
                        case 1:
                        case 6:
                            messageView.showTextReply(replyInfo.userName, replyInfo.message.value);
                            break;
                        case 2:
                            // Uses the replying message's mediaUrl, which bindMessage also treats
                            // as the quoted message's key, so the URL fetched is the quoted
                            // image's.
                            Single<String> urlSingle = presenter.getMessagesWrapper().fetchMediaUrl(Objects.requireNonNull(message.mediaUrl));
                            presenter.disposables.add(subscribeWithCallback(urlSingle, new ReplyImageCallback(messageView, replyInfo)));
                            break;
                        case 3:
                            // Latitude, longitude and thumbnail must be present on quotes of their
                            // type; a missing one throws NullPointerException inside the callback.
                            messageView.showLocationReply(replyInfo.userName, replyInfo.message.value, Objects.requireNonNull(replyInfo.message.latitude), Objects.requireNonNull(replyInfo.message.longitude));
                            break;
                        case 5:
                            messageView.showGifReply(replyInfo.userName, replyInfo.message.value, Objects.requireNonNull(replyInfo.message.thumbnail));
                            break;
                    }
                    break;
            }

        } else {
            ErrorLogger.log(error);
        }

        return Unit.INSTANCE;
    }

    ReplyLoadCallback(MessageRowView messageView, ChatPresenter presenter, Message message) {
        super(2);
        this.messageView = messageView;
        this.presenter = presenter;
        this.message = message;
    }
}
