/*
 * Keyboard action handler that starts a search in SearchFragment when the input method's Go action
 * is pressed.
 */
package app.jalrerio.view;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import app.room.RoomRepository;
import com.ixvonia.jalrerio.view.impl.SearchFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        RoomRepository.checkParameterNotNull(fragment, "this$0");
        boolean handled;
        // Any other action id, including IME_NULL from a hardware Enter key, returns false and is
        // left to the text view's default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            fragment.search();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
