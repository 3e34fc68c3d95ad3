package app.support;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

/**
 * userUid holds a na.m0_2 when b is called and a String uid when apply is called.
 */
public final class FullImageLoader implements wj.f_2, fb.p_2.f_2 {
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

    @Override  // wj.f_2
    public final Object apply(Object arg4) {
        String userUid = (String)this.userUid;
        String uid = (String)arg4;
        LinkedHashMap cache = UserProfileRepository.defaultImageCache;
        // Full images share defaultImageCache with the entries UserCacheClearer removes.
        if(cache.containsKey(uid)) {
            return sj.o_2.g(cache.get(uid));
        }

        sj.o_2 single = dl.p_2.b(dl.p_2.o("public/userimages/" + uid + "/full"));
        return new gk.h_2<>(single, new UserDataLoader(userUid, 1));
    }
}
