package app.chat;

import app.contract.ImageDetailContract;
import app.ui2.Refreshable;
import java.util.ArrayList;
import java.util.Objects;
import y8.ChatSession;

public final class ImageDetailPresenter implements ImageDetailContract {

    public final ChatSession users;
    public final Refreshable imageDetailView;
    public final ArrayList subscriptions;

    /**
     * Handles the value emitted by loadUser. A value equal to uid refreshes the view. A different
     * value fetches uid's status through UidErrorConsumer. Errors are dropped.
     */
    final class UidCheckSubscriber extends dl.j_2 implements cl.p_2 {
        private final String uid;

        UidCheckSubscriber(String uid) {
            super(2);
            this.uid = uid;
        }

        @Override
        public final Object k(Object t1, Object t2) {
            String currentUid = (String) t1;
            Throwable ex = (Throwable) t2;

            if (ex == null) {
                if (Objects.equals(currentUid, uid)) {
                    imageDetailView.refresh();
                } else {
                    dl.i_2.h(
                            users.h(uid), new UidErrorConsumer(ImageDetailPresenter.this));
                }
            }
            return tk.i_2.a;
        }
    }

    public ImageDetailPresenter(ChatSession users, Refreshable imageDetailView) {
        this.users = users;
        this.imageDetailView = imageDetailView;
        this.subscriptions = new ArrayList();
    }

    @Override
    public final void loadUser(final String uid) {
        final sj.o_2 user = users.n().i(sj.o_2.g("null"));
        // Only this outer subscription is kept in subscriptions.
        subscriptions.add(dl.i_2.h(user, new UidCheckSubscriber(uid)));
    }

}
