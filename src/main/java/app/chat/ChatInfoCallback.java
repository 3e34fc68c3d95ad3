/*
 * Handles the (avatar URL, error) result of a chat row's image lookup by setting or clearing the
 * row's user image.
 */
package app.chat;

import app.ui2.PrivateChatRowView;
import io.reactivex.functions.BiConsumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the avatar URL that a chat row's image lookup delivers.
 */
public final class ChatInfoCallback implements BiConsumer {
    /**
     * Must be a PrivateChatRowView; accept casts it on every call.
     */
    public final Object target;

    public ChatInfoCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        PrivateChatRowView chatInfoView = (PrivateChatRowView) this.target;
        String urlImage = (String) first;
        Throwable error = (Throwable) second;
        Intrinsics.checkNotNullParameter(chatInfoView, "$chatInfoView");
        // On failure the avatar is cleared.
        if (error == null) {
            // A null URL arriving without an error fails this check instead of clearing the image.
            Intrinsics.checkNotNullExpressionValue(urlImage, "urlImage");
            chatInfoView.setUserImage(urlImage);
        } else {
            chatInfoView.clearUserImage();
        }
    }
}
