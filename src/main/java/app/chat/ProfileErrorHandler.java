package app.chat;

import app.messaging.DataNotFoundException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class ProfileErrorHandler implements wj.f_2, uh.r_2.a_2 {
    public final Object owner;

    @Override
    public final void a(Object object, Object object2) {
        // Passes the owner itself to the listener, after the same uh.n_2.c.a step ChatInfoCallback
        // performs.
        uh.m_2 instance = (uh.m_2) this.owner;
        re.d_2 listener = (re.d_2) object;
        HashMap<Integer, HashSet<Integer>> registry = uh.m_2.j;
        Objects.requireNonNull(instance);
        uh.n_2.c.a(instance);
        listener.a(instance);
    }

    public ProfileErrorHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object object) {
        ProfileDetailPresenter presenter = (ProfileDetailPresenter) this.owner;
        Throwable exception = (Throwable) object;
        f4.c_2.x(presenter, "this$0");
        f4.c_2.x(exception, "exception");
        // A missing description is replaced by repository.getUid(), and any other error is passed
        // on unchanged.
        return exception instanceof DataNotFoundException ? presenter.repository.getUid() : sj.o_2.c(exception);
    }
}
