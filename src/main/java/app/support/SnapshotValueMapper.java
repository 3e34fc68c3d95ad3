/*
 * Maps RxJava values by the kind fixed at construction: snapshots to chat messages or a label
 * string, an int to itself with bit 32 set, a location error to fixed coordinates, and a cursor
 * row to a long.
 */
package app.support;

import com.google.firebase.database.DataSnapshot;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import android.database.Cursor;

import reflection.FirebaseHelpers;

public final class SnapshotValueMapper implements Function {
    public static final SnapshotValueMapper SNAPSHOT_JSON = new SnapshotValueMapper(0);
    public static final SnapshotValueMapper WALLPAPER_KEY = new SnapshotValueMapper(1);
    public static final SnapshotValueMapper OPTIONS = new SnapshotValueMapper(2);
    public static final SnapshotValueMapper ERROR_LOCATION = new SnapshotValueMapper(3);
    public static final SnapshotValueMapper CURSOR_LONG = new SnapshotValueMapper(4);

    public final int kind;

    public SnapshotValueMapper(int kind) { this.kind = kind; }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0:
                final DataSnapshot snapshot = (DataSnapshot) t;
                return FirebaseHelpers.toChatMessage(snapshot);
            case 1:
                final DataSnapshot labelSnapshot = (DataSnapshot) t;
                // An absent label falls back to "default".
                return labelSnapshot.exists() ? (String) labelSnapshot.getValue(new LabelTypeRef()) : "default";
            case 2:
                final int intValue = ((Integer) t).intValue();
                // Sets bit 32 and keeps the other bits: 1 becomes 33, while 32 and 33 stay as they
                // are.
                return Single.just(32 | intValue);
            case 3:
                // The error itself is ignored; the returned string has the "lat,long" form
                // LocationFetcher emits, so downstream parsing treats both the same.
                final Throwable it = (Throwable) t;
                // Falls back to fixed default coordinates when the location lookup fails.
                return Single.just("19.4325181,-99.1344911");
            default:
                final Cursor cursor = (Cursor) t;
                // Reads the first column of the next row, or gives 0 when no row is left.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
        }
    }
}
