/*
 * Lets the chat input send from the keyboard. An Enter key-down or the IME send action reads the
 * fragment's comment text and hands it to the presenter's sendMessage. The listener keeps only the
 * fragment, and it reads the binding and the presenter from the fragment on each event.
 */
package app.jalrerio.view;

import android.view.inputmethod.EditorInfo;
import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SendEditorActionListener implements TextView.OnEditorActionListener {
   public final ChatFragment fragment;

   public SendEditorActionListener(ChatFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Sends the current input through the presenter and reports the event as handled. Other keys
    * and actions return false, so default handling still runs.
    */
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      boolean handled = false;
      // Enter key pressed down, or the IME "send" action
      if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_SEND) {
         // Matching only ACTION_DOWN keeps a single Enter press from sending twice, once on down
         // and once on up.
         String text = String.valueOf(fragment.getViewDataBinding().commentEditText.getText());
         // The text is passed exactly as typed. Nothing here rejects empty text or clears the
         // input afterwards.
         fragment.getPresenter().sendMessage(text);
         handled = true;
      }

      // True consumes the event, so the editor skips its own default handling of this key or
      // action.
      return handled;
   }
}
