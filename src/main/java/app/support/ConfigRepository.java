package app.support;

import android.content.Context;

import java.util.List;
import java.util.Map;

import model.LegalLinks;
import model.Wallpaper;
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
    public final sj.o_2<List<Wallpaper>> getWallpapers() {
        return dl.p_2.m(dl.p_2.i("config/wallpapers")).d(SnapshotMapper.snapshotMapper);
    }

    @Override  // ConfigDataSource
    public final sj.o_2<LegalLinks> getLegalLinks() {
        return sj.o_2.m(getPreference(this, "privacyPolicy"), getPreference(this, "terms"), b3.e_2.z);
    }

    @Override  // ConfigDataSource
    public final sj.o_2<String> getCountryCode() {
        // A code already set in this process is returned without reading preferences. Otherwise
        // the stored value is read, or "default" when none was saved.
        String countryCode = ConfigRepository.countryCode;
        if(countryCode != null) {
            return sj.o_2.g(countryCode);
        }

        return sj.o_2.g(o1.a_2.a(this.context).getString("countryCode", "default")).d(q1.k_2.B);
    }

    @Override  // ConfigDataSource
    public final sj.o_2<String> getWallpaper(String id) {
        return dl.p_2.m(dl.p_2.i("config/wallpapers/" + id)).d(WallpaperValueMapper.instance);
    }

    @Override  // ConfigDataSource
    public final sj.o_2<String> getWallpaperKey(String uid) {
        // Without a signed-in user the wallpaper key is kept in local preferences
        if(uid.length() == 0) {
            return sj.o_2.g(o1.a_2.a(this.context).getString("wallpaperkey", "default"));
        }

        return dl.p_2.m(dl.p_2.i("usersPrivate/" + uid + "/config/wallpaper")).h(SnapshotValueMapper.SNAPSHOT_LABEL);
    }

    @Override  // ConfigDataSource
    public final sj.a_2 setCountryCode(String countryCode) {
        // The static copy changes during this call, so getCountryCode returns the new code without
        // reading preferences.
        ConfigRepository.countryCode = countryCode;
        Map map = z4.d_2.n(new tk.d_2<>("countryCode", countryCode));
        return sj.a_2.c(new PrefsMapSaver(this, map));
    }

    @Override  // ConfigDataSource
    public final sj.a_2 setWallpaper(String uid, String id) {
        // An empty uid means no signed-in user, as in getWallpaperKey, so the id goes to local
        // preferences instead of usersPrivate.
        if(uid.length() == 0) {
            return sj.a_2.c(new WallpaperKeySaver(this, id, 0));
        }

        return dl.p_2.p(dl.p_2.i("usersPrivate/" + uid + "/config/wallpaper"), id);
    }

    @Override  // ConfigDataSource
    public final sj.a_2 loadAppConfig() {
        return dl.p_2.m(dl.p_2.i("config/app")).e(new UserDataLoader(this, 0));
    }

    /**
     * A missing key reads as the string "default", the same fallback the other preference reads
     * here use.
     */
    public static sj.o_2 getPreference(ConfigRepository repository, String key) {
        return sj.o_2.g(o1.a_2.a(repository.context).getString(key, "default"));
    }
}
