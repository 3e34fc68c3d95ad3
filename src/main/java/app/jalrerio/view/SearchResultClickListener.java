/*
 * Click handler for a search result row that reports the row's current adapter position to its
 * presenter, read at click time so moved rows report their new place.
 */
package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;
import com.ixvonia.jalrerio.view.impl.SearchFragment;

public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchFragment.ResultAdapter.ResultViewHolder holder;

    public SearchResultClickListener(SearchFragment.ResultAdapter.ResultViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RoomRepository.checkParameterNotNull(holder, "this$0");
        holder.presenter.onResultClicked(holder.getAdapterPosition());
    }
}
