/*
 * Positive-button handler for PrivateChatFragment's fatal-error dialog: on press it finishes the
 * fragment's host activity, whichever dialog or button index is reported.
 */
package app.jalrerio.view;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes the fragment's activity when the button is pressed.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final PrivateChatFragment fragment;

    public DialogOkListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireActivity throws if the fragment is no longer attached to an activity.
        fragment.requireActivity().finish();
    }
}
