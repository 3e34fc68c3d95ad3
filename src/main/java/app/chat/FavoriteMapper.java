package app.chat;

import model.Favorite;
import model.Message2;
import model.ObjectOperation;
import text.StringUtils;

/**
 * Mode is picked by type. With 0, owner is a FavoriteListPresenter and captured is a Favorite, and
 * a Message2 becomes a row value. Any other type has owner as an ObjectOperation and captured as a
 * PlayerRegistrar, and it handles a uid string.
 */
public final class FavoriteMapper implements wj.f_2 {
    public final Object captured;
    public final Object owner;

    public final int type;

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                FavoriteListPresenter favoriteListPresenter = (FavoriteListPresenter) owner;
                Favorite favorite = (Favorite) captured;
                f4.c_2.x(favoriteListPresenter, "this$0");
                f4.c_2.x(favorite, "$favorite");
                Message2 message = (Message2) obj;
                f4.c_2.x(message, "message");
                // Message text is looked up only for type 2 messages; other types get "" in its
                // place. The image URL lookup runs on the repository's io scheduler.
                return sj.o_2.l(favoriteListPresenter.favoriteRepository.getUserImageUrl(message.userUid).i(favoriteListPresenter.favoriteRepository.getIoScheduler()), favoriteListPresenter.favoriteRepository.getUserName(message.userUid), message.type == 2 ? favoriteListPresenter.messageRepository.getMessageText(favorite.chatId, message.key) : sj.o_2.g(""), new ChatMessageFactory(message, 0));
            default:
                ObjectOperation objectOperation = (ObjectOperation) owner;
                PlayerRegistrar playerRegistrar = (PlayerRegistrar) captured;
                f4.c_2.x(objectOperation, "$objectOperation");
                f4.c_2.x(playerRegistrar, "this$0");
                String str = (String) obj;
                f4.c_2.x(str, "uid");
                StringUtils.removeUid(str);
                return bk.e_2.a;
        }
    }

    /**
     * The first argument becomes owner and the second captured, whatever the type.
     */
    public FavoriteMapper(Object obj, Object obj2, int type) {
        this.type = type;
        this.owner = obj;
        this.captured = obj2;
    }
}
