/*
 * Holds two shared mappers told apart by kind. ERROR_MAPPER, kind 0, maps a Throwable to a Single.
 * BLOB_MAPPER, kind 1, maps a Cursor to a single byte array.
 */
package app.chat;

import android.database.Cursor;

import app.messaging.DataNotFoundException;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * ERROR_MAPPER turns a missing record into "". BLOB_MAPPER reads an event's payload for
 * datatransport's SQLiteEventStore; that library keeps its Function interface package-private, so
 * here it is a plain Function.
 */
public final class CursorBlobMapper implements Function {
    public static final CursorBlobMapper ERROR_MAPPER = new CursorBlobMapper(0);
    public static final CursorBlobMapper BLOB_MAPPER = new CursorBlobMapper(1);
    /**
     * 0 selects the error branch; any other value selects the cursor branch.
     */
    public final int kind;

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 0:
                {
                    Throwable exception = (Throwable) object;
                    Intrinsics.checkNotNullParameter(exception, "exception");
                    // Any other exception is re-emitted unchanged as an error Single.
                    return exception instanceof DataNotFoundException ? Single.just("") : Single.error(exception);
                }
            default:
                {
                    // Joins the blob column of every row into one array
                    Cursor cursor = (Cursor) object;
                    ArrayList list = new ArrayList<>();
                    int totalLength = 0;
                    // Reads column 0 from the cursor's current position onward; the first pass
                    // also totals the lengths so the result is allocated once at its exact size.
                    while (cursor.moveToNext()) {
                        byte[] blob = cursor.getBlob(0);
                        list.add(blob);
                        totalLength += blob.length;
                    }
                    // Rows of 3 and 5 bytes give an 8-byte array, with the second blob copied at
                    // offset 3; a cursor with no rows left gives an empty array.
                    byte[] bytes = new byte[totalLength];
                    int offset = 0;
                    for (int index = 0; index < list.size(); index++) {
                        byte[] chunk = (byte[]) list.get(index);
                        System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                        offset += chunk.length;
                    }
                    return bytes;
                }
        }
    }

    public CursorBlobMapper(int kind) {
        this.kind = kind;
    }
}
