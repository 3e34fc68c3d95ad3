package app.jalrerio.view;

import android.content.DialogInterface;

/**
 * Finishes the activity returned by the fragment's G1() when the button is pressed.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final PrivateChatFragment fragment;

    public DialogOkListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        f4.c_2.x(fragment, "this$0");
        fragment.G1().finish();
    }
}
