package app.chat;

import app.ui2.PlaybackControls;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * Dispatches to one of two callbacks, depending on which interface invokes it; each casts target
 * to a different type.
 */
public final class ChatInfoCallback implements wj.b_2, uh.r_2.a_2 {
    public final Object target;

    @Override
    public final void a(Object first, Object second) {
        uh.m_2 instance = (uh.m_2) this.target;
        re.f_2 listener = (re.f_2) first;
        uh.m_2.a_2 event = (uh.m_2.a_2) second;
        HashMap<Integer, HashSet<Integer>> registry = uh.m_2.j;
        // Fails fast on a null target before it is handed to uh.n_2.c.a and the listener.
        Objects.requireNonNull(instance);
        uh.n_2.c.a(instance);
        listener.c(event);
    }

    public ChatInfoCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void m(Object first, Object second) {
        PlaybackControls chatInfoView = (PlaybackControls) this.target;
        String urlImage = (String) first;
        Throwable error = (Throwable) second;
        f4.c_2.x(chatInfoView, "$chatInfoView");
        // On failure the controls are hidden and the title is left unchanged.
        if (error == null) {
            f4.c_2.w(urlImage, "urlImage");
            chatInfoView.setTitle(urlImage);
        } else {
            chatInfoView.hideControls();
        }
    }
}
