/*
 * Dialog button handler for an EditTextDialogFragment that reads the edit text at click time and
 * passes it to the fragment's onTextEntered callback.
 */
package app.jalrerio.view;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the positive button: hands the field's text to onTextEntered when the caller has set it.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
   public final TextInputEditText editText;
   public final EditTextDialogFragment fragment;

   public PositiveClickListener(TextInputEditText editText, EditTextDialogFragment fragment) {
      this.editText = editText;
      this.fragment = fragment;
   }

   public final void onClick(DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Read on each click, so a callback assigned after the dialog is built is still used; when
      // it is null the click does nothing.
      Function1 entered = fragment.onTextEntered;
      if (entered != null) {
         // String.valueOf turns the Editable into a String; a null Editable would become the text
         // null.
         entered.invoke(String.valueOf(editText.getText()));
      }
   }
}
