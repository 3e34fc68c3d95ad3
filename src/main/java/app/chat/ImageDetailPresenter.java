/*
 * Shows who sent an image. loadUser reads the current user's uid, and UidCheckSubscriber compares
 * it with the sender's uid. A match shows the own name; otherwise a second lookup fetches the
 * sender's name. Both subscriptions are stored in subscriptions.
 */
package app.chat;

import app.contract.ImageDetailContract;
import app.ui2.ImageDetailView;
import domain.UserRepository;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import reflection.ReflectionHelpers;
import java.util.ArrayList;
import java.util.Objects;

public final class ImageDetailPresenter implements ImageDetailContract {

    public final UserRepository users;
    public final ImageDetailView imageDetailView;
    /**
     * Holds the disposables from loadUser and from the name lookups it starts. Nothing in this
     * class removes them, so each loadUser call adds at least one more.
     */
    public final ArrayList subscriptions;

    /**
     * Handles the value emitted by loadUser. A value equal to uid shows the own name. A different
     * value fetches uid's name through SenderNameCallback. Errors are dropped.
     */
    final class UidCheckSubscriber extends Lambda implements Function2 {
        private final String uid;

        UidCheckSubscriber(String uid) {
            super(2);
            this.uid = uid;
        }

        @Override
        public final Object invoke(Object t1, Object t2) {
            String currentUid = (String) t1;
            Throwable ex = (Throwable) t2;

            if (ex == null) {
                if (Objects.equals(currentUid, uid)) {
                    imageDetailView.showOwnName();
                } else {
                    // SenderNameCallback receives the presenter rather than the view and handles
                    // the fetched name. Its disposable joins the loadUser one in the same list.
                    subscriptions.add(ReflectionHelpers.subscribeWithCallback(
                            users.getUserName(uid), new SenderNameCallback(ImageDetailPresenter.this)));
                }
            }
            return Unit.INSTANCE;
        }
    }

    public ImageDetailPresenter(UserRepository users, ImageDetailView imageDetailView) {
        this.users = users;
        this.imageDetailView = imageDetailView;
        this.subscriptions = new ArrayList();
    }

    @Override
    public final void loadUser(final String uid) {
        // A failed uid lookup becomes the literal "null". That value takes the name-lookup branch
        // for every sender uid except "null" itself.
        final Single<String> currentUid = users.getCurrentUid().onErrorResumeNext(Single.just("null"));
        // This subscription and the name lookup it starts are kept in subscriptions.
        subscriptions.add(ReflectionHelpers.subscribeWithCallback(currentUid, new UidCheckSubscriber(uid)));
    }

}
