/*
 * Applies each ListOperation from the favorites stream to the presenter's favorites list and tells
 * the presenter's view which position changed. Operation 1 removes the item with a matching key, 2
 * appends, and 3 replaces the item with a matching key; any other code is ignored. The
 * subscription goes into the presenter's disposables, so the presenter's onDestroy ends it.
 */
package app.chat;

import app.logging.ErrorLogger;
import app.messaging.UserNotLoggedInException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import model.Favorite;
import model.ListOperation;

import java.util.Iterator;

public final class FavoriteObserver implements Observer {
    public final FavoriteListPresenter presenter;

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "e");
        // Not being logged in shows the login button instead of logging.
        if (error instanceof UserNotLoggedInException) {
            this.presenter.view.showLoginButton();
        } else {
            ErrorLogger.log(error);
        }
    }

    @Override
    public void onNext(Object obj) {
        ListOperation listOperation = (ListOperation) obj;
        int index;
        Intrinsics.checkNotNullParameter(listOperation, "t");
        int operation = listOperation.operation;
        // Linear search by key: index stops at the first match, or becomes -1 when none is found,
        // in which case nothing is removed or notified. E.g. keys [a, b, c] with b removed give
        // index 1, leaving [a, c] and notifyItemRemoved(1).
        if (operation == 1) {
            Iterator it = this.presenter.favorites.iterator();
            index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(((Favorite)it.next()).key, ((Favorite)listOperation.item).key)) {
                    break;
                } else {
                    index++;
                }
            }
            if (index > -1) {
                this.presenter.favorites.remove(index);
                this.presenter.view.notifyItemRemoved(index);
            }
        } else if (operation == 2) {
            // The notified position is the size after adding, minus one, e.g. 2 when two rows were
            // there before.
            this.presenter.favorites.add(listOperation.item);
            this.presenter.view.notifyItemInserted(this.presenter.favorites.size() - 1);
        } else if (operation == 3) {
            // position counts the rows checked, and index takes its value only on a match, so a
            // missing key leaves -1 and no update happens.
            Iterator it2 = this.presenter.favorites.iterator();
            int position = 0;
            while (true) {
                if (!it2.hasNext()) {
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(((Favorite)it2.next()).key, ((Favorite)listOperation.item).key)) {
                    index = position;
                    break;
                } else {
                    position++;
                }
            }
            if (index > -1) {
                this.presenter.favorites.set(index, listOperation.item);
                this.presenter.view.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
        // Lets the presenter's onDestroy dispose this favorites subscription.
        this.presenter.disposables.add(disposable);
    }

    public FavoriteObserver(FavoriteListPresenter favoriteListPresenter) {
        this.presenter = favoriteListPresenter;
    }
}
