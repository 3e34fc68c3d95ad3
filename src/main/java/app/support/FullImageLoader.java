package app.support;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

/**
 * userUid holds a na.m0_2 for b. The full-image URL lookup that R8 had merged in here is
 * RoomResultMapper.
 */
public final class FullImageLoader implements fb.p_2.f_2 {
    public final Object userUid;

    public FullImageLoader(Object userUid) {
        this.userUid = userUid;
    }

    @Override  // fb.p_2$f_2
    public final int b(Object arg8) {
        na.m0_2 realtimeServerInfo = (na.m0_2)this.userUid;
        fb.k_2 updateClient = (fb.k_2)arg8;
        Pattern pattern = fb.p_2.a;
        // Returns -1 when the check throws fb.p_2.b_2, otherwise 1 for true and 0 for false.
        int i = -1;
        try {
            i = updateClient.e(realtimeServerInfo) ? 1 : 0;
        }
        catch(fb.p_2.b_2 unused) {
        }

        return i;
    }
}
