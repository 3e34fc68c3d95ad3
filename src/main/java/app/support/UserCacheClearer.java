package app.support;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;
import java.util.Objects;

import app.chat.ChatPresenter;
import repository.UserDataSource;

/**
 * owner has a different type for each interface: rb.d_2 for a, a uid String for c, and a
 * ChatPresenter for apply.
 */
public final class UserCacheClearer implements sj.d_2, wj.f_2, ra.h_2.a_2 {
    public final Object owner;

    public UserCacheClearer(Object owner) {
        this.owner = owner;
    }

    @Override  // ra.h_2$a_2
    public final void a(ra.h_2 arg6) {
        rb.d_2 profiles = (rb.d_2)this.owner;
        rb.d_2.b_2 completion = (rb.d_2.b_2)arg6;
        Objects.requireNonNull(profiles);
        // The completion is reset before it is added to profiles.b, so it carries no earlier
        // state.
        completion.z = 0;
        completion.B = null;
        profiles.b.add(completion);
    }

    @Override  // sj.d_2
    public final void c(sj.b_2 arg3) {
        String uid = (String)this.owner;
        // "me" can be cached under itself and under the real uid, so both keys are dropped. When
        // signed out, the real uid is null.
        if(f4.c_2.t(uid, "me")) {
            gg.r_2 user = FirebaseAuth.getInstance().f;
            String currentUid = user != null ? user.i1() : null;
            Map cache = UserProfileRepository.defaultImageCache;
            cache.remove(currentUid);
            cache.remove("me");
        }
        else {
            UserProfileRepository.defaultImageCache.remove(uid);
        }

        ((bk.c_2.a_2)arg3).a();
    }

    @Override  // wj.f_2
    public final Object apply(Object arg5) {
        ChatPresenter owner = (ChatPresenter)this.owner;
        String uid = (String)arg5;
        UserDataSource userRepo = owner.userRepo;
        String senderUid = owner.senderUid;
        f4.c_2.v(senderUid);
        return userRepo.getProfile(uid, senderUid);
    }
}
