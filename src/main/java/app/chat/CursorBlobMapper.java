package app.chat;

import android.database.Cursor;

import app.messaging.DataNotFoundException;

import java.util.ArrayList;

public final class CursorBlobMapper implements wj.f_2, ja.l_2.a_2 {
    /**
     * Shared instances; neither holds state beyond kind.
     */
    public static final CursorBlobMapper ERROR_MAPPER = new CursorBlobMapper(0);
    public static final CursorBlobMapper BLOB_MAPPER = new CursorBlobMapper(1);
    public final int kind;

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 0:
                {
                    Throwable exception = (Throwable) object;
                    f4.c_2.x(exception, "exception");
                    // A missing record becomes an empty-string value; any other error is passed on
                    // unchanged.
                    return exception instanceof DataNotFoundException ? sj.o_2.g("") : sj.o_2.c(exception);
                }
            default:
                {
                    // Joins the blob column of every row into one array
                    Cursor cursor = (Cursor) object;
                    ba.b_2 encoding = ja.l_2.D;
                    ArrayList list = new ArrayList<>();
                    int totalLength = 0;
                    // Reads from the cursor's current position, so rows already passed are not
                    // included.
                    while (cursor.moveToNext()) {
                        byte[] blob = cursor.getBlob(0);
                        list.add(blob);
                        // totalLength is an int, so a sum past Integer.MAX_VALUE wraps negative
                        // and the allocation below throws.
                        totalLength += blob.length;
                    }
                    // Two passes let the result be allocated once at its exact size. With blobs of
                    // 3 and 5 bytes, the result is 8 bytes and the second blob starts at offset 3.
                    // An empty cursor gives a zero-length array.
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
