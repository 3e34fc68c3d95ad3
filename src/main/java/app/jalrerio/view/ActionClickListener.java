package app.jalrerio.view;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
   public final ChatMessageAdapter.ChatMessageViewHolder holder;

   public ActionClickListener(ChatMessageAdapter.ChatMessageViewHolder holder) {
      this.holder = holder;
   }

   public final void onClick(View view) {
      ChatMessageAdapter.ChatMessageViewHolder holder = this.holder;
      f4.c_2.x(holder, "this$0");
      // The position is read at click time rather than bind time, so it reflects moves. It can be
      // -1 (NO_POSITION) while the holder is being removed.
      holder.topicsPresenter.onItemClicked(holder.getAdapterPosition());
   }
}
