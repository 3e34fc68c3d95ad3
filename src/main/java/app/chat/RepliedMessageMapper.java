/*
 * Maps values in two chat flows, with kind choosing the branch and target the presenter. Kind 0
 * turns a replied Message into a Single of ChatPresenter.RepliedMessage by looking up the sender's
 * name. Any other kind turns a wallpaper uid into the configuration repository's wallpaper lookup.
 */
package app.chat;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import model.Message;

import java.util.Objects;

public final class RepliedMessageMapper implements Function {
    /**
     * 0 selects the replied-message branch; any other value selects the wallpaper branch.
     */
    public final int kind;
    public final ChatPresenter target;

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 0:
                {
                    ChatPresenter presenter = target;
                    Message repliedMessage = (Message) object;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(repliedMessage, "repliedMessage");
                    // The name is looked up by the replied message's sender uid, not the current
                    // user's.
                    Single<String> userName = presenter.dataSource.getUserName(repliedMessage.userUid);
                    // Its apply builds RepliedMessage(repliedMessage, name) for each emitted name;
                    // the 0 passed here is never read by apply.
                    ActivityResultHandler mapper = new ActivityResultHandler(repliedMessage, 0);
                    Objects.requireNonNull(userName);
                    return userName.map(mapper);
                }
            default:
                {
                    // Kinds other than 0 need target to be a PrivateChatPresenterImpl at runtime, or
                    // this cast throws.
                    PrivateChatPresenterImpl presenter = (PrivateChatPresenterImpl) target;
                    String wallpaperUid = (String) object;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(wallpaperUid, "wallpaperUid");
                    // Returns the repository's result as is.
                    return presenter.configRepository.getWallpaper(wallpaperUid);
                }
        }
    }

    public RepliedMessageMapper(ChatPresenter target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
