/*
 * Toolbar menu handler for HomeActivity that maps each known menu item id to one presenter call
 * and reports whether it handled the item.
 */
package app.jalrerio.view;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.presenter.HomeContract;

import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.view.impl.HomeActivity;

/**
 * The home toolbar's menu: each item goes to the presenter.
 */
public final class HomeMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The presenter is fetched on every click rather than stored, so it follows whatever
        // getPresenter returns at that moment.
        HomeContract presenter = activity.getPresenter();
        int id = item.getItemId();
        if (id == R.id.login) {
            presenter.onLoginClick();
        } else if (id == R.id.logout) {
            // Logout is the only item that receives the activity.
            presenter.onLogoutClick(activity);
        } else if (id == R.id.settings) {
            presenter.onSettingsClick();
        } else if (id == R.id.profile) {
            presenter.onProfileClick();
        } else if (id == R.id.privateChats) {
            presenter.onPrivateChatsClick();
        } else {
            // False tells the toolbar that this item was not handled here, so other menu handling
            // can take it; every matched id falls through to true.
            return false;
        }
        return true;
    }
}
