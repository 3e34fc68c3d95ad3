package app.support;

import android.net.Uri;

import model.Favorite;
import model.ListOperation;

import java.util.LinkedHashMap;

/** Maps a download URI to its string (mode 0) or a favorite snapshot operation to a favorite (otherwise). */
public final class FavoriteMapper implements wj.f_2 {
    /**
     * Shared instances: mode 1 maps favorite list operations, mode 0 maps URIs.
     */
    public static final FavoriteMapper favoriteMapper = new FavoriteMapper(1);
    public static final FavoriteMapper uriToStringMapper = new FavoriteMapper(0);
    public final int mode;

    public FavoriteMapper(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                Uri uri = (Uri) obj;
                f4.c_2.x(uri, "it");
                return uri.toString();
            }
            default: {
                ListOperation listOperation = (ListOperation) obj;
                LinkedHashMap userNameCache = UserProfileRepository.userNameCache;
                f4.c_2.x(listOperation, "it");
                // The snapshot's own key and its chatId child make the Favorite. The list
                // operation type is kept unchanged.
                String key = ((kg.b_2) listOperation.item).d();
                String chatId = (String) tg.a_2.c(((kg.b_2) listOperation.item).a("chatId").a.z.getValue(), String.class);
                // Both key and chatId are passed to f4.c_2.v before the Favorite is built.
                f4.c_2.v(key);
                f4.c_2.v(chatId);
                Favorite favorite = new Favorite(key, chatId);
                return new ListOperation<>(listOperation.type, favorite);
            }
        }
    }
}
