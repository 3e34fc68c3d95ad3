/*
 * Passes a click on the edit-text dialog's negative button to the fragment's optional onCancel
 * callback.
 */
package app.jalrerio.view;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements DialogInterface.OnClickListener {
   public final EditTextDialogFragment fragment;

   public CancelClickListener(EditTextDialogFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Function0<Unit> cancel = fragment.onCancel;
      // onCancel is read at click time and may be unset. In that case the click does nothing
      // beyond the dialog's own dismissal.
      if (cancel != null) {
         cancel.invoke();
      }

   }
}
