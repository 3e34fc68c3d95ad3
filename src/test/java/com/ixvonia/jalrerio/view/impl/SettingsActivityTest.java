/*
 * Drives SettingsActivity as the signed-in user "ana". setUp clears the profile caches and the
 * cached country code, seeds two wallpapers with a storage object for each, and commits a country
 * code and a terms address to the default shared preferences. One test renames the user, picks a
 * wallpaper, changes the country, opens the terms and uploads a picture. The other sends bad
 * values straight to the presenter and expects one error message for each, with nothing written.
 * chooseName is public and static so other tests can name the signed-in user through the same
 * dialog.
 */
package com.ixvonia.jalrerio.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.gun0912.tedonactivityresult.rx2.TedRxOnActivityResult;
import com.ixvonia.jalrerio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;

import app.databinding.ActivitySettingsBinding;
import app.support.ConfigRepository;
import app.support.UserProfileRepository;
import gun0912.tedimagepicker.TedImagePickerActivity;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import reflection.FirebaseHelpers;

/**
 * Settings as HomeActivity opens it, under the manifest's App, against the Firebase stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserProfileRepository.userNameCache.clear();
        UserProfileRepository.imageUrlCache.clear();
        // The country code is cached in a static field; clearing it makes the screen read "MX"
        // from the preferences below.
        ConfigRepository.countryCode = null;
        FirebaseAuth.getInstance().signInWithCustomToken("ana");
        set("config/wallpapers/sea", "public/wallpapers/sea.jpg");
        set("config/wallpapers/sky", "public/wallpapers/sky.jpg");
        // Each wallpaper path in the config gets a one-byte storage object, so both paths resolve
        // in storage.
        for (String path : new String[] {"public/wallpapers/sea.jpg", "public/wallpapers/sky.jpg"}) {
            FirebaseStorage.getInstance().getReference().child(path).putBytes(new byte[] {7});
        }
        // commit writes synchronously, so the values are in place before the activity reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("countryCode", "MX")
                .putString("terms", "https://example.org/terms").commit();
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.getInstance().getReference().removeValue();
        RxJavaPlugins.reset();
    }

    @Test
    public void changesNameWallpaperCountryPictureAndOpensTerms() throws Exception {
        SettingsActivity activity = chooseName("neo");
        ActivitySettingsBinding binding = activity.binding;
        // Country names are compared as display names, built by country() in the device's
        // language.
        assertEquals(country("MX"), binding.countryValue.getText().toString());
        assertEquals("neo", get("usersPublic/ana/name"));
        assertEquals("neo", binding.nameValue.getText().toString());

        // Clicking the second row stores the key "sky" under the user's private config, not its
        // storage path.
        binding.chatWallpaperRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("sky", get("usersPrivate/ana/config/wallpaper"));

        binding.trendingLayout.performClick();
        idle();
        AlertDialog countryDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row whose text is Argentina's display name is selected; the choice is saved only
        // once the positive button is clicked.
        shadowOf(countryDialog.getListView()).performItemClick(indexOf(countryDialog, country("AR")));
        countryDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("AR", PreferenceManager.getDefaultSharedPreferences(app).getString("countryCode", null));
        assertEquals(country("AR"), binding.countryValue.getText().toString());

        binding.termsAndConditionsLayout.performClick();
        idle();
        // The terms address comes from the preferences committed in setUp and is opened as the
        // data of a started intent.
        assertEquals(Uri.parse("https://example.org/terms"), shadowOf(activity).getNextStartedActivity().getData());

        // The read permission is granted before the click, and the test expects the image picker
        // to be the next started activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        binding.editImageProfile.performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(TedImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 8x8 PNG, so the picked URI points at a decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's result through TedRxOnActivityResult, with the file's URI under
        // "EXTRA_SELECTED_URI".
        TedRxOnActivityResult.onActivityResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_SELECTED_URI", Uri.fromFile(picture)));
        idle();
        // A download URL exists only for an uploaded object, so a single emitted value shows that
        // the full-size picture reached ana's image path.
        TestObserver<Object> full = FirebaseHelpers.getDownloadUrl(FirebaseStorage.getInstance().getReference().child("public/userimages/ana/full")).test();
        idle();
        full.assertValueCount(1);
    }

    @Test
    public void refusesBlankLongAndTakenValues() {
        set("usersPublic/bob/name", "bob");
        SettingsActivity activity = start();

        // Two spaces count as an empty name.
        activity.presenter.changeUserName("  ");
        assertShown(activity, R.string.emptyNameError);
        // A 31-character name is refused as too long.
        activity.presenter.changeUserName("abcdefghijklmnopqrstuvwxyz12345");
        assertShown(activity, R.string.userNameTooLongError);
        // "bob" is already taken by the seeded user; that check reads the database, so the looper
        // is drained before the message is looked for.
        activity.presenter.changeUserName("bob");
        idle();
        assertShown(activity, R.string.duplicatedUserNameError);
        // 301 '\0' characters replaced by 'a' give a 301-character description, which is refused
        // as too long.
        activity.presenter.changeDescription(new String(new char[301]).replace('\0', 'a'));
        assertShown(activity, R.string.userDescriptionTooLongError);
        // None of the refused values were stored for ana.
        assertEquals(null, get("usersPublic/ana/name"));
        assertEquals(null, get("usersPublic/ana/description"));
    }

    private static SettingsActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("createName", false);
        // The intent carries "createName" false, as Home opens Settings.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The signed-in user takes a name as a user does: in Settings, opened as Home opens it, through its name dialog. */
    public static SettingsActivity chooseName(String name) {
        SettingsActivity activity = start();
        // Tapping the name row opens a dialog whose inputEditText takes the new name; the positive
        // button submits it.
        activity.binding.userNameLayout.performClick();
        idle();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) nameDialog.findViewById(R.id.inputEditText)).setText(name);
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    private static Object get(String path) {
        return ((DataSnapshot) FirebaseHelpers.observeSingleValueEvent(FirebaseDatabase.getInstance().getReference(path)).blockingGet()).getValue();
    }

    private static String country(String code) {
        // Builds the country's display name in the default locale's language, for example "MX" to
        // Mexico's name in that language.
        return new Locale(Locale.getDefault().getLanguage(), code).getDisplayCountry();
    }

    private static int indexOf(AlertDialog dialog, String name) {
        // Returns the first list row whose text equals the name, or throws an AssertionError
        // naming the missing country so that the failure shows it.
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            if (name.equals(dialog.getListView().getAdapter().getItem(i).toString())) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    /** The snackbar's text, found in the window's views. */
    private static void assertShown(Activity activity, int text) {
        // Advances the main looper's clock by half a second, so delayed work such as the message's
        // appearance runs before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The expected text doubles as the failure message when no view shows it.
        assertNotNull(activity.getString(text), find(activity.getWindow().getDecorView(), activity.getString(text)));
    }

    private static View find(View view, String text) {
        // Depth-first search of the view tree; contentEquals compares the text whatever
        // CharSequence type the view holds, and null is returned when no view matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
