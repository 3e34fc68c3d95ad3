package app.support;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerIdRemover implements wj.f_2 {
    public static final PlayerIdRemover playerRemover;
    public static final PlayerIdRemover miniDefaultSetter;
    public final int kind;

    static {
        playerRemover = new PlayerIdRemover(0);
        miniDefaultSetter = new PlayerIdRemover(1);
    }

    public PlayerIdRemover(int kind) {
        this.kind = kind;
    }

    @Override  // wj.f_2
    public final Object apply(Object arg8) {
        switch(this.kind) {
            case 0: {
                kg.b_2 dataSnapshot = (kg.b_2)arg8;
                // When the lookup finds nothing, no removal is attempted and bk.e_2.a is returned.
                if(dataSnapshot.b()) {
                    re.i_2<Void> first = uk.i_2.N(dataSnapshot.c()).b.r(null);
                    return dl.p_2.h(first);
                }

                return bk.e_2.a;
            }
            // Any kind other than 0 stores the URL under the fixed key "defaultmini" in the
            // default image cache and returns the same string.
            default: {
                Uri uri = (Uri)arg8;
                LinkedHashMap names = UserProfileRepository.userNameCache;
                Map cache = UserProfileRepository.defaultImageCache;
                String url = uri.toString();
                cache.put("defaultmini", url);
                return uri.toString();
            }
        }
    }
}
