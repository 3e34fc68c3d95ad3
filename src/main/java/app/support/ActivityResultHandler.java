package app.support;

import android.net.Uri;

import java.util.Objects;

import database.DataSnapshot;
import functions.Function;
import model.ChatWallpaper;
import repository.ChatRepository;
import app.jalrerio.view.ChatFragment;

/**
 * b handles a ChatFragment's activity result. The wallpaper mapping that R8 had merged in here
 * is WallpaperUrlMapper.
 */
public final class ActivityResultHandler implements androidx.activity.result.b_2 {

    public final Object presenter;

    public ActivityResultHandler(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void b(Object t) {
        final ChatFragment fragment = (ChatFragment) presenter;
        androidx.activity.result.a_2 it = (androidx.activity.result.a_2) t;
        int initialPosition = ChatFragment.INITIAL_POSITION;
        int resultCode = it.z;
        final ChatRepository repository = fragment.getPresenter();
        // -1 is Activity.RESULT_OK
        if (resultCode == -1) {
            repository.onResultOk();
        } else {
            // Every code other than OK, not only cancel, is handled as canceled.
            repository.onResultCanceled();
        }
    }
}
