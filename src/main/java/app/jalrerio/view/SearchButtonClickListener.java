/*
 * Click handler for the search button that starts a search in SearchFragment; the clicked view is
 * not used.
 */
package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;
import com.ixvonia.jalrerio.view.impl.SearchFragment;

public final class SearchButtonClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RoomRepository.checkParameterNotNull(fragment, "this$0");
        fragment.search();
    }
}
