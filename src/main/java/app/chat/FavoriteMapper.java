package app.chat;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import model.Favorite;
import model.Message;

/**
 * Mode is picked by type. With 0, owner is a FavoriteListPresenter and captured is a Favorite, and
 * a Message becomes a row value. Any other type has captured as a PlayerRegistrar, and it takes a
 * uid string and completes at once.
 */
public final class FavoriteMapper implements Function {
    public final Object captured;
    public final Object owner;

    public final int type;

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                FavoriteListPresenter favoriteListPresenter = (FavoriteListPresenter) owner;
                Favorite favorite = (Favorite) captured;
                Intrinsics.checkNotNullParameter(favoriteListPresenter, "this$0");
                Intrinsics.checkNotNullParameter(favorite, "$favorite");
                Message message = (Message) obj;
                Intrinsics.checkNotNullParameter(message, "message");
                // The attachment's image URL is looked up only for type 2 messages; other types
                // get "" in its place. A missing user picture falls back to the default one.
                return Single.zip(favoriteListPresenter.userRepository.getUserPhotoUrl(message.userUid).onErrorResumeNext(favoriteListPresenter.userRepository.getDefaultMiniImageUrl()), favoriteListPresenter.userRepository.getUserName(message.userUid), message.type == 2 ? favoriteListPresenter.messageRepository.getMessageImageUrl(favorite.chatId, message.key) : Single.just(""), new ChatMessageFactory(message, 0));
            default:
                PlayerRegistrar playerRegistrar = (PlayerRegistrar) captured;
                Intrinsics.checkNotNullParameter(playerRegistrar, "this$0");
                String uid = (String) obj;
                Intrinsics.checkNotNullParameter(uid, "uid");
                return Completable.complete();
        }
    }

    /**
     * The first argument becomes owner and the second captured, whatever the type.
     */
    public FavoriteMapper(Object owner, Object captured, int type) {
        this.type = type;
        this.owner = owner;
        this.captured = captured;
    }
}
