/*
 * Converts values inside Rx map steps. Mode 0 turns a download Uri into its string. Every other
 * mode turns a ListOperation whose item is a DataSnapshot into a ListOperation of Favorite with
 * the same operation. The two static instances cover both branches.
 */
package app.support;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import model.Favorite;
import model.ListOperation;

/** Maps a download URI to its string (mode 0) or a favorite snapshot operation to a favorite (otherwise). */
public final class FavoriteMapper implements Function {
    public static final FavoriteMapper favoriteMapper = new FavoriteMapper(1);
    public static final FavoriteMapper uriToStringMapper = new FavoriteMapper(0);
    public final int mode;

    public FavoriteMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.mode) {
            case 0: {
                Uri uri = (Uri) input;
                Intrinsics.checkNotNullParameter(uri, "it");
                return uri.toString();
            }
            default: {
                ListOperation listOperation = (ListOperation) input;
                Intrinsics.checkNotNullParameter(listOperation, "it");
                // The snapshot's own key, such as the push key addFavorite creates, becomes the
                // Favorite key. chatId is read from the snapshot's chatId child and converted to
                // String.
                String key = ((DataSnapshot) listOperation.item).getKey();
                String chatId = (String) CustomClassMapper.convertToCustomClass(((DataSnapshot) listOperation.item).child("chatId").node.getNode().getValue(), String.class);
                // Both key and chatId are checked not null before the Favorite is built.
                Intrinsics.checkNotNull(key);
                Intrinsics.checkNotNull(chatId);
                // A favorite with no key or no chatId child makes the checks above throw
                // NullPointerException, which ends the mapping stream with an error.
                Favorite favorite = new Favorite(key, chatId);
                return new ListOperation<>(listOperation.operation, favorite);
            }
        }
    }
}
