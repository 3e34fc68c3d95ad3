package app.jalrerio.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
   public final ChatFragment fragment;

   public EditorActionListener(ChatFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Sends the current input through the presenter and reports the event as handled. Other keys
    * and actions return false, so default handling still runs.
    */
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      ChatFragment fragment = this.fragment;
      int initialPosition = ChatFragment.INITIAL_POSITION;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      boolean handled = false;
      // Enter key pressed down, or the IME "send" action
      if (event != null && event.getKeyCode() == 66 && event.getAction() == 0 || actionId == 4) {
         // Matching only ACTION_DOWN keeps a single Enter press from sending twice, once on down
         // and once on up.
         String text = String.valueOf(fragment.getViewDataBinding().commentEditText.getText());
         fragment.getPresenter().sendMessage(text);
         handled = true;
      }

      return handled;
   }
}
