/*
 * A Runnable that holds one view; run asks the input method manager to show the keyboard for it.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for a view that holds the focus.
 */
public final class FocusedViewTask implements Runnable {
    public final View view;

    public FocusedViewTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, and showSoftInput
        // acts only on a view that has the focus.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
