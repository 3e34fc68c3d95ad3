package lambdas;

import app.ui2.PrivateChatRowView;
import io.reactivex.functions.BiConsumer;

/** Shows the user name that a chat row's name lookup delivers, or the name error. */
public final class ViewBiConsumer implements BiConsumer<String, Throwable> {
    public final PrivateChatRowView controls;

    public ViewBiConsumer(PrivateChatRowView controls) {
        this.controls = controls;
    }

    @Override
    public final void accept(String userName, Throwable error) {
        if (error == null) {
            controls.setUserName(userName);
        } else {
            controls.showUserNameError();
        }
    }
}
