/*
 * Declares settings reads as Singles and writes as Completables. Wallpapers are set and looked up
 * per uid through setWallpaper and getWallpaperKey, while getWallpaper takes a wallpaper id, and
 * loadAppConfig only signals completion or failure.
 */
package repository;

import io.reactivex.Completable;
import io.reactivex.Single;
import model.ChatWallpaper;
import model.RemoteSettings;

import java.util.List;

/** The app's remote and local settings: wallpapers, legal links, country code and app config. */
public interface ConfigDataSource {
    Single<List<ChatWallpaper>> getWallpapers();

    Single<RemoteSettings> getLegalLinks();

    Single<String> getCountryCode();

    Single<String> getWallpaper(String id);

    Single<String> getWallpaperKey(String uid);

    Completable setCountryCode(String countryCode);

    Completable setWallpaper(String uid, String id);

    Completable loadAppConfig();
}
