/*
 * Builds a one-field text-entry dialog. Its title, message, hint, starting text, allowed
 * characters, line mode, length cap and button label each come from an optional argument key.
 * onCreateDialog reads every key, configures the inflated TextInputEditText and its
 * TextInputLayout, then assembles an AlertDialog. The positive button passes the edit text and
 * this fragment to PositiveClickListener. The negative button passes this fragment to
 * CancelClickListener, which reads onCancel when pressed, so that callback can be assigned any
 * time before then.
 */
package app.jalrerio.view;

import android.text.InputType;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvonia.jalrerio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextDialogFragment extends DialogFragment {
   public static final Companion Companion = new Companion();
   public Function1<? super String, Unit> onTextEntered;
   public Function0<Unit> onCancel;

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Context context = this.requireContext();
      Integer lines = null;
      View view = View.inflate(context, R.layout.dialog_edittext, null);
      TextInputEditText editText = (TextInputEditText)view.findViewById(R.id.inputEditText);
      TextInputLayout inputLayout = (TextInputLayout)view.findViewById(R.id.textInputLayout);
      // Each argument is read on its own. A missing Bundle or a missing string key leaves that
      // value null, and the setting it controls is left as the layout defines it.
      Bundle arguments = this.getArguments();
      String title;
      if (arguments != null) {
         title = arguments.getString("title");
      } else {
         title = null;
      }

      arguments = this.getArguments();
      String message;
      if (arguments != null) {
         message = arguments.getString("message");
      } else {
         message = null;
      }

      arguments = this.getArguments();
      String hint;
      if (arguments != null) {
         hint = arguments.getString("hint");
      } else {
         hint = null;
      }

      arguments = this.getArguments();
      String text;
      if (arguments != null) {
         text = arguments.getString("editText");
      } else {
         text = null;
      }

      arguments = this.getArguments();
      Integer maxLength;
      if (arguments != null) {
         // A missing key leaves this null, so no length limit is applied. Callers must use the
         // key spelled exactly "keyMaxLenght".
         maxLength = arguments.containsKey("keyMaxLenght") ? arguments.getInt("keyMaxLenght") : null;
      } else {
         maxLength = null;
      }

      arguments = this.getArguments();
      String positiveButton;
      if (arguments != null) {
         positiveButton = arguments.getString("positiveButton");
      } else {
         positiveButton = null;
      }

      arguments = this.getArguments();
      String digits;
      if (arguments != null) {
         digits = arguments.getString("keyDigits");
      } else {
         digits = null;
      }

      arguments = this.getArguments();
      if (arguments != null) {
         // Bundle.getInt returns 0 for a missing key. So when the Bundle exists without keyLines,
         // lines is 0 rather than null, and only a positive value turns on multi-line input.
         lines = arguments.getInt("keyLines");
      }

      if (hint != null) {
         inputLayout.setHint(hint);
      }

      if (text != null && editText != null) {
         editText.setText(text);
      }

      if (digits != null) {
         if (editText != null) {
            // DigitsKeyListener limits typed characters to those in the digits string. For
            // example, "0123456789" accepts digits only.
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
         }

         // setRawInputType changes the keyboard type without replacing the digits key listener
         // set above.
         editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
      }

      if (lines != null && lines.intValue() > 0) {
         editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
      }

      // Example: a cap of 20 shows a counter out of 20, and the LengthFilter refuses input past 20
      // characters. setFilters replaces any filters already on the field.
      if (maxLength != null) {
         int length = maxLength.intValue();
         inputLayout.setCounterMaxLength(length);
         inputLayout.setCounterEnabled(true);
         editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(length)});
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
      if (title != null) {
         builder.setTitle(title);
      }

      if (message != null) {
         builder.setMessage(message);
      }

      builder.setView(view);
      if (positiveButton == null) {
         // Without a positiveButton argument, the platform's OK label is used.
         positiveButton = this.getString(android.R.string.ok);
         Intrinsics.checkNotNullExpressionValue(positiveButton, "getString(android.R.string.ok)");
      }

      // Both listeners keep a reference to this fragment so that a button press can reach its
      // callbacks.
      builder.setPositiveButton(positiveButton, new PositiveClickListener(editText, this));
      builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
      AlertDialog dialog = builder.create();
      Intrinsics.checkNotNullExpressionValue(dialog, "dialogBuilder.create()");
      return dialog;
   }

   public static final class Companion {
   }
}
