/*
 * TabLayoutMediator calls onConfigureTab once for each tab position, and this sets the tab's text
 * from string resources.
 */
package app.tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.view.impl.HomeActivity;

/**
 * Titles of the home screen's two tabs: trending rooms, then favourite rooms.
 */
public final class TabTitleProvider implements TabLayoutMediator.TabConfigurationStrategy {
    public final HomeActivity activity;

    public TabTitleProvider(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only position 0 gets the trending title; every other position, including any third tab,
        // gets the favourites title.
        tab.setText(position == 0 ? R.string.trending : R.string.favorites);
    }
}
