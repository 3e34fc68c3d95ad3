package app.chat;

import model.ChatWallpaper;

/**
 * Records the chosen wallpaper on the presenter and redraws two list positions.
 */
public final class WallpaperUpdater implements wj.a_2 {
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
        f4.c_2.x(presenter, "this$0");

        f4.c_2.x(chatWallpaper, "$chatWallpaper");

        // selectedId is set before notifying, so both rows rebind against the new selection. Both
        // positions are notified even if they are equal.
        presenter.selectedId = chatWallpaper.id;
        presenter.settingsView.notifyItemChanged(first);
        presenter.settingsView.notifyItemChanged(second);
    }

}
