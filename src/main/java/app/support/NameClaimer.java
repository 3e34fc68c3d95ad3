package app.support;

import exception.NameTakenException;

public final class NameClaimer implements wj.f_2 {
    public final String name;
    public final String userUid;

    public NameClaimer(String name, String userUid) {
        this.name = name;
        this.userUid = userUid;
    }

    @Override  // wj.f_2
    public final Object apply(Object arg6) {
        String name = this.name;
        String userUid = this.userUid;
        kg.b_2 result = (kg.b_2)arg6;
        // The name is taken when another user already holds it
        if(result.b() && f4.c_2.t(uk.i_2.N(result.c()).a("name").e(new NameField()), name)
                && !f4.c_2.t(uk.i_2.N(result.c()).d(), userUid)) {
            // If the matching holder is the same user, the claim goes ahead, so re-saving one's
            // own name is allowed. A taken name fails without any write.
            return sj.a_2.d(new NameTakenException());
        }

        return new bk.m_2(dl.p_2.p(dl.p_2.i("usersPublic/" + userUid + "/name"), name), new NameCacheWriter(userUid, name));
    }
}
