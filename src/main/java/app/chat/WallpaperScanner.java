/*
 * Does two jobs, depending on how it was built. As a Function, apply takes a uid string and
 * returns settingsRepository.setWallpaper for that uid and the captured wallpaper's id. As a
 * CompletableOnSubscribe, subscribe asks the Android media scanner to scan the captured Uri's path
 * and completes the emitter when the scan callback runs.
 */
package app.chat;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import model.ChatWallpaper;

/**
 * Each method needs its own pairing. apply expects a SettingsPresenter and a ChatWallpaper;
 * subscribe expects a Context and a Uri. Any other pairing fails the casts.
 */
public final class WallpaperScanner implements Function, CompletableOnSubscribe {
    public final Object ownerOrContext;
    public final Object wallpaperOrUri;


    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkNotNullParameter(this.ownerOrContext, "this$0");
        Intrinsics.checkNotNullParameter(this.wallpaperOrUri, "$chatWallpaper");
        Intrinsics.checkNotNullParameter(obj, "uid");
        return ((SettingsPresenter) this.ownerOrContext).settingsRepository
                        .setWallpaper((String) obj, ((ChatWallpaper) this.wallpaperOrUri).id);
    }


    @Override
    public final void subscribe(CompletableEmitter scanEmitter) {
        Intrinsics.checkNotNullParameter(this.ownerOrContext, "$context");
        Intrinsics.checkNotNullParameter(this.wallpaperOrUri, "$uri");

        String[] paths = new String[1];
        Uri uri = (Uri) this.wallpaperOrUri;

        paths[0] = uri.getPath();
        // Completion waits for the scanner callback, and this code never calls onError, so a scan
        // that never calls back leaves the Completable pending.
        MediaScannerConnection.scanFile((Context)ownerOrContext, paths, null, (path, scannedUri) -> scanEmitter.onComplete());
    }

    public WallpaperScanner(Object ownerOrContext, Object wallpaperOrUri) {
        this.ownerOrContext = ownerOrContext;
        this.wallpaperOrUri = wallpaperOrUri;
    }
}
