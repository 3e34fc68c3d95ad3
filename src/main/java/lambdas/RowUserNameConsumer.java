/*
 * Serves as the two-argument callback of a single-value subscription, where RxJava fills exactly
 * one of userName and error. A null error is treated as success, so setUserName receives whatever
 * value came.
 */
package lambdas;

import app.ui2.PrivateChatRowView;
import io.reactivex.functions.BiConsumer;

/** Shows the user name that a chat row's name lookup delivers, or the name error. */
public final class RowUserNameConsumer implements BiConsumer<String, Throwable> {
    public final PrivateChatRowView row;

    public RowUserNameConsumer(PrivateChatRowView row) {
        this.row = row;
    }

    @Override
    public final void accept(String userName, Throwable error) {
        if (error == null) {
            row.setUserName(userName);
        } else {
            row.showUserNameError();
        }
    }
}
