package app.ui2;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Callbacks for user actions on a chat message or on the chat state.
 */
public interface AdRowView {

    void onMentionUser(final String user);

    void onChatStateChanged(final NativeAd s);

    void onCopyMessage(final String messageContent);

    void onDeleteMessage(final String messageId);

    void onReportMessage(final String message);
}
