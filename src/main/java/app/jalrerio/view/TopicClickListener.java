/*
 * Sends a click on a trending topic row to the topics presenter, passing the row's adapter
 * position as the selected index.
 */
package app.jalrerio.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TopicClickListener implements View.OnClickListener {
   /**
    * The holder supplies both the presenter and the position, so each listener is tied to exactly
    * one holder.
    */
   public final TrendingTopicsAdapter.TopicViewHolder holder;

   public TopicClickListener(TrendingTopicsAdapter.TopicViewHolder holder) {
      this.holder = holder;
   }

   public final void onClick(View view) {
      Intrinsics.checkNotNullParameter(holder, "this$0");
      // The position is read at click time rather than bind time, so it reflects moves. It can be
      // -1 (NO_POSITION) while the holder is being removed.
      holder.topicsPresenter.onTopicSelected(holder.getAdapterPosition());
   }
}
