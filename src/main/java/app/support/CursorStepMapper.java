/*
 * Shared Function instances chosen by kind. Kind 0 deletes the first child of a query snapshot and
 * returns a Completable. Kind 1 ignores its input and yields a Single of an empty string. Kind 2
 * advances a Cursor and returns whether a row remains.
 */
package app.support;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import kotlin.collections.CollectionsKt;
import reflection.FirebaseHelpers;

import android.database.Cursor;

public final class CursorStepMapper implements Function {
    public static final CursorStepMapper removeFirst;
    public static final CursorStepMapper errorToEmpty;
    public static final CursorStepMapper moveNext;
    public final int kind;

    static {
        removeFirst = new CursorStepMapper(0);
        errorToEmpty = new CursorStepMapper(1);
        moveNext = new CursorStepMapper(2);
    }

    public CursorStepMapper(int kind) {
        this.kind = kind;
    }

    @Override  // Function
    public final Object apply(Object input) {
        switch(this.kind) {
            case 0: {
                DataSnapshot snapshot = (DataSnapshot)input;
                // Nothing to remove when the lookup finds no favorite.
                if(!snapshot.exists()) {
                    return CompletableEmpty.INSTANCE;
                }
                // Only the first matching child is removed; if the query matched several, the rest
                // stay.
                Task<Void> task = CollectionsKt.first(snapshot.getChildren()).getRef().removeValue();
                return FirebaseHelpers.toCompletable(task);
            }
            case 1: {
                return Single.just("");
            }
            default: {
                // The Boolean from moveToNext is false once the cursor moves past its last row.
                return ((Cursor)input).moveToNext();
            }
        }
    }
}
