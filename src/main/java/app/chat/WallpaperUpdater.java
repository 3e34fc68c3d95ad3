package app.chat;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import model.ChatWallpaper;

/**
 * Records the chosen wallpaper on the presenter and redraws two list positions.
 */
public final class WallpaperUpdater implements Action {
    public final SettingsPresenter owner;
    public final ChatWallpaper wallpaper;
    public final int firstValue;
    public final int secondValue;

    public WallpaperUpdater(SettingsPresenter settingsPresenter, ChatWallpaper chatWallpaper, int first, int second) {
        this.owner = settingsPresenter;
        this.wallpaper = chatWallpaper;
        this.firstValue = first;
        this.secondValue = second;
    }

    @Override
    public final void run() {
        SettingsPresenter presenter = this.owner;

        ChatWallpaper chatWallpaper = this.wallpaper;
        int first = this.firstValue;

        int second = this.secondValue;
        Intrinsics.checkNotNullParameter(presenter, "this$0");

        Intrinsics.checkNotNullParameter(chatWallpaper, "$chatWallpaper");

        // selectedId is set before notifying, so both rows rebind against the new selection. Both
        // positions are notified even if they are equal.
        presenter.selectedId = chatWallpaper.id;
        presenter.settingsView.scrollTo(first);
        presenter.settingsView.scrollTo(second);
    }

}
