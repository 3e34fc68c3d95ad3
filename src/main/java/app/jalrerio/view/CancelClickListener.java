package app.jalrerio.view;

import android.content.DialogInterface;

/**
 * Handles the negative button. It calls onCancel only when the caller has set it; otherwise the
 * click only closes the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
   public final EditTextDialogFragment fragment;

   public CancelClickListener(EditTextDialogFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(DialogInterface dialog, int which) {
      EditTextDialogFragment fragment = this.fragment;
      EditTextDialogFragment.Companion companion = EditTextDialogFragment.Companion;
      f4.c_2.x(fragment, "this$0");
      cl.a_2<tk.i_2> cancel = fragment.onCancel;
      if (cancel != null) {
         cancel.c();
      }

   }
}
