package app.support;

import android.net.Uri;

import java.util.Objects;

import database.DataSnapshot;
import functions.Function;
import model.ChatWallpaper;
import repository.ChatRepository;
import app.jalrerio.view.ChatFragment;

/**
 * Its role depends on the type of presenter: a DataSnapshot for apply, a ChatFragment for b.
 */
public final class ActivityResultHandler implements Function, androidx.activity.result.b_2 {

    public final Object presenter;

    public ActivityResultHandler(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object t) {
        final DataSnapshot snapshot = (DataSnapshot) presenter;
        Uri uri = (Uri) t;
        String key = snapshot.getKey();
        // A snapshot without a key throws here instead of building a wallpaper.
        Objects.requireNonNull(key);
        String string = uri.toString();
        return new ChatWallpaper(key, string);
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
