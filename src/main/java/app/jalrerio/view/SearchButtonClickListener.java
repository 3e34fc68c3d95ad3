package app.jalrerio.view;

import android.view.View;

import app.room.RoomRepository;
import com.ixvonia.jalrerio.view.impl.SearchFragment;

/**
 * Button tap that runs the same fragment.search() as the keyboard action in
 * SearchEditorActionListener.
 */
public final class SearchButtonClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchButtonClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment fragment = this.fragment;
        RoomRepository.checkParameterNotNull(fragment, "this$0");
        fragment.search();
    }
}
