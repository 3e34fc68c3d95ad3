package app.chat;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import model.ChatWallpaper;
import scan.ScanCallback;

/**
 * Each method needs its own pairing. apply expects a SettingsPresenter and a ChatWallpaper; c
 * expects a Context and a Uri. Any other pairing fails the casts.
 */
public final class WallpaperScanner implements wj.f_2, sj.d_2 {
    public final Object ownerOrContext;
    public final Object wallpaperOrUri;


    @Override
    public final Object apply(Object obj) {
        f4.c_2.x(this.ownerOrContext, "this$0");
        f4.c_2.x(this.wallpaperOrUri, "$chatWallpaper");
        f4.c_2.x(obj, "uid");
        // Saves the wallpaper id for the uid passed in.
        return ((SettingsPresenter) this.ownerOrContext).settingsRepository
                        .saveWallpaper((String) obj, ((ChatWallpaper) this.wallpaperOrUri).id);
    }


    @Override
    public final void c(sj.b_2 scanEmitter) {
        f4.c_2.x((Context) this.ownerOrContext, "$context");
        f4.c_2.x((Uri) this.wallpaperOrUri, "$uri");

        String[] paths = new String[1];
        Uri uri = (Uri) this.wallpaperOrUri;

        // Only the Uri's path is scanned. A null mime type list lets the scanner infer types from
        // the file extension.
        paths[0] = uri.getPath();
        MediaScannerConnection.scanFile((Context)ownerOrContext, paths, null, new ScanCallback(scanEmitter));
    }

    public WallpaperScanner(Object obj, Object obj2) {
        this.ownerOrContext = obj;
        this.wallpaperOrUri = obj2;
    }
}
