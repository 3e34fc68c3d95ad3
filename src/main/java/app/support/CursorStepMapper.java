package app.support;

import android.database.Cursor;

import java.util.LinkedHashMap;

/**
 * Kind 0 removes through the lookup result, kind 1 ignores its input and yields an empty string,
 * and other kinds advance a Cursor.
 */
public final class CursorStepMapper implements wj.f_2, ja.l_2.a_2 {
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

    @Override  // wj.f_2
    public final Object apply(Object arg6) {
        switch(this.kind) {
            case 0: {
                kg.b_2 snapshot = (kg.b_2)arg6;
                LinkedHashMap names = UserProfileRepository.userNameCache;
                re.i_2<Void> task = uk.i_2.N(snapshot.c()).b.r(null);
                return dl.p_2.h(task);
            }
            case 1: {
                return sj.o_2.g("");
            }
            default: {
                // Returns false once the cursor moves past the last row, which ends a row loop.
                return ((Cursor)arg6).moveToNext();
            }
        }
    }
}
