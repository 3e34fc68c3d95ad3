/*
 * Acts as an RxJava Action. run stores the new wallpaper id on the presenter, then asks the
 * settings view to redraw the old position first and the new one second.
 */
package app.chat;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import model.ChatWallpaper;

/**
 * Records the chosen wallpaper on the presenter and redraws the previously selected and the newly
 * selected list positions.
 */
public final class WallpaperUpdater implements Action {
    public final SettingsPresenter owner;
    public final ChatWallpaper wallpaper;
    public final int previousPosition;
    public final int newPosition;

    public WallpaperUpdater(SettingsPresenter settingsPresenter, ChatWallpaper chatWallpaper, int previousPosition, int newPosition) {
        this.owner = settingsPresenter;
        this.wallpaper = chatWallpaper;
        this.previousPosition = previousPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");

        Intrinsics.checkNotNullParameter(wallpaper, "$chatWallpaper");

        // Set before redrawing, so selectedId already holds the new id when refreshWallpaper runs
        // for either position.
        owner.selectedId = wallpaper.id;
        owner.settingsView.refreshWallpaper(previousPosition);
        owner.settingsView.refreshWallpaper(newPosition);
    }

}
