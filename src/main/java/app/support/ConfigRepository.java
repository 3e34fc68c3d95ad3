package app.support;

import android.preference.PreferenceManager;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import model.ChatWallpaper;
import model.RemoteSettings;
import reflection.FirebaseHelpers;

import android.content.Context;

import java.util.List;
import java.util.Map;

import app.messaging.StringResultTask;
import repository.ConfigDataSource;

public final class ConfigRepository implements ConfigDataSource {
    /**
     * This is static, so a code set through one instance is seen by every instance for the rest of
     * the process.
     */
    public static String countryCode;
    public final Context context;

    public ConfigRepository(Context context) {
        this.context = context;
    }

    @Override  // ConfigDataSource
    public final Single<List<ChatWallpaper>> getWallpapers() {
        return FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("config/wallpapers")).flatMap(SnapshotMapper.wallpapersMapper);
    }

    @Override  // ConfigDataSource
    public final Single<RemoteSettings> getLegalLinks() {
        return Single.zip(getPreference(this, "privacyPolicy"), getPreference(this, "terms"), new BiFunction<String, String, RemoteSettings>() {
            @Override
            public RemoteSettings apply(String privacyPolicy, String terms) {
                return new RemoteSettings(privacyPolicy, terms);
            }
        });
    }

    @Override  // ConfigDataSource
    public final Single<String> getCountryCode() {
        // A code already set in this process is returned without reading preferences. Otherwise
        // the stored value is read, or the geolocation function's when none was saved.
        String countryCode = ConfigRepository.countryCode;
        if(countryCode != null) {
            return Single.just(countryCode);
        }

        return Single.just(PreferenceManager.getDefaultSharedPreferences(this.context).getString("countryCode", "default")).flatMap(new Function<String, Single<String>>() {
            @Override
            public Single<String> apply(String code) {
                // With no stored code the geolocation function names the country (CountryCodeParser
                // keeps it for the process); when it fails the code stays "default".
                if (code.equals("default")) {
                    return Single.create(new StringResultTask(LocationFetcher.geolocationUrl(), 0)).map(CountryCodeParser.COUNTRY_CODE).onErrorReturnItem(code);
                }
                // The stored code is kept for the rest of the process, as setCountryCode does.
                ConfigRepository.countryCode = code;
                return Single.just(code);
            }
        });
    }

    @Override  // ConfigDataSource
    public final Single<String> getWallpaper(String id) {
        return FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("config/wallpapers/" + id)).flatMap(WallpaperValueMapper.instance);
    }

    @Override  // ConfigDataSource
    public final Single<String> getWallpaperKey(String uid) {
        // Without a signed-in user the wallpaper key is kept in local preferences
        if(uid.length() == 0) {
            return Single.just(PreferenceManager.getDefaultSharedPreferences(this.context).getString("wallpaperkey", "default"));
        }

        return FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("usersPrivate/" + uid + "/config/wallpaper")).map(SnapshotValueMapper.WALLPAPER_KEY);
    }

    @Override  // ConfigDataSource
    public final Completable setCountryCode(String countryCode) {
        // The static copy changes during this call, so getCountryCode returns the new code without
        // reading preferences.
        ConfigRepository.countryCode = countryCode;
        Map map = MapsKt.mapOf(new Pair<>("countryCode", countryCode));
        return Completable.create(new PrefsMapSaver(this, map));
    }

    @Override  // ConfigDataSource
    public final Completable setWallpaper(String uid, String id) {
        // An empty uid means no signed-in user, as in getWallpaperKey, so the id goes to local
        // preferences instead of usersPrivate.
        if(uid.length() == 0) {
            return Completable.create(new WallpaperKeySaver(this, id, 0));
        }

        return FirebaseHelpers.setValue(FirebaseHelpers.getReference("usersPrivate/" + uid + "/config/wallpaper"), id);
    }

    @Override  // ConfigDataSource
    public final Completable loadAppConfig() {
        return FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("config/app")).flatMapCompletable(new UserDataLoader(this, 0));
    }

    /**
     * A missing key reads as the string "default", the same fallback the other preference reads
     * here use.
     */
    public static Single getPreference(ConfigRepository repository, String key) {
        return Single.just(PreferenceManager.getDefaultSharedPreferences(repository.context).getString(key, "default"));
    }
}
