/*
 * Turns a database snapshot into a Boolean through a shared, stateless INSTANCE. Any data at the
 * snapshot's location counts as present, whatever its value.
 */
package functions;

import com.google.firebase.database.DataSnapshot;

import io.reactivex.functions.Function;

/** True when the favourites lookup by chat id finds an entry. */
public final class FavoriteRoomMapper implements Function<DataSnapshot, Boolean> {
    public static final FavoriteRoomMapper INSTANCE = new FavoriteRoomMapper();

    @Override
    public Boolean apply(DataSnapshot snapshot) {
        return snapshot.exists();
    }
}
