package app.support;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;
import java.util.Objects;

import app.chat.ChatPresenter;
import repository.UserDataSource;

/**
 * owner has a different type for each interface: rb.d_2 for a and a ChatPresenter for apply. The
 * cache clearer that R8 had merged in here is UserDetailsLoader.
 */
public final class UserCacheClearer implements wj.f_2, ra.h_2.a_2 {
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
