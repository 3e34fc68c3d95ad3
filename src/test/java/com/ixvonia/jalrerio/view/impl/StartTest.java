/*
 * Runs the app from its launch intent. startApp builds SplashActivity, checks that the intent it
 * starts targets HomeActivity, and builds HomeActivity from that intent, draining the main looper
 * between steps. The tests sign in through FirebaseUI's KickoffActivity and feed its result back
 * to Home, sign out, and open a OneSignal store notification. Others make the config load fail and
 * then retry, and open a room link. Device registration is checked by reading the player ids
 * stored under usersPrivate for the user's uid, and tearDown signs out and clears the database.
 */
package com.ixvonia.jalrerio.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvonia.jalrerio.R;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import app.support.OneSignalService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import reflection.FirebaseHelpers;

/** The app from its launcher: splash, home, sign-in and sign-out, a start that fails, and an opened store notification. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.getInstance().getReference().removeValue();
        RxJavaPlugins.reset();
    }

    @Test
    public void startReachesHomeWithBothTabsAndTheSignedOutMenu() {
        HomeActivity home = startApp();
        assertEquals(2, home.binding.tablayout.getTabCount());
        // The Trending and Favorites tab texts are compared in the test's locale.
        assertEquals("Trending", home.binding.tablayout.getTabAt(0).getText().toString());
        assertEquals("Favorites", home.binding.tablayout.getTabAt(1).getText().toString());
        // Signed out, the toolbar offers login and not logout.
        assertNotNull(home.binding.toolbar.getMenu().findItem(R.id.login));
        assertNull(home.binding.toolbar.getMenu().findItem(R.id.logout));
    }

    @Test
    public void signingInShowsTheSignedInMenuAndWelcomeAndRegistersTheDevice() {
        HomeActivity home = startApp();
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.login, 0);
        idle();
        // Sign-in is started for a result; the same intent is handed back with receiveResult so
        // that the request matches.
        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        KickoffActivity kickoff = Robolectric.buildActivity(KickoffActivity.class, signIn).setup().get();
        // Clicking the Google button in KickoffActivity completes sign-in; its result code and
        // result intent are then delivered to Home.
        kickoff.findViewById(R.id.googleButton).performClick();
        idle();
        shadowOf(home).receiveResult(signIn, shadowOf(kickoff).getResultCode(), shadowOf(kickoff).getResultIntent());
        idle();

        assertNotNull(home.binding.toolbar.getMenu().findItem(R.id.logout));
        TextView snackbar = home.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(app.getString(R.string.welcome), snackbar.getText().toString());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String playerId = new OneSignalService(app).getPlayerId().blockingGet();
        // After sign-in the user's playerIds hold exactly this device's OneSignal player id.
        assertEquals(Collections.singletonList(playerId), playerIds(uid));
    }

    @Test
    public void signingOutForgetsTheDeviceAndRestartsTheApp() {
        // Signing in before the app starts makes Home start signed in, which registers one player
        // id.
        FirebaseAuth.getInstance().signInAnonymously();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        HomeActivity home = startApp();
        assertEquals(1, playerIds(uid).size());

        home.binding.toolbar.getMenu().performIdentifierAction(R.id.logout, 0);
        idle();

        // Signing out clears the current user, removes the device's player ids, starts
        // SplashActivity and finishes Home.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(playerIds(uid).isEmpty());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aStoreNotificationOpensTheWebStoreWhenNoStoreAppIsInstalled() throws Exception {
        // Nothing takes the market link on this device; a browser takes the web store page.
        shadowOf(app).checkActivities(true);
        // Registers a browser activity for VIEW intents with the https scheme, so the web store
        // page resolves while the market link does not.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        // A notification whose payload has pushtype "store".
        OSNotification store = new OSNotification(null, new JSONObject().put("pushtype", "store"));
        // Calls the opened handler directly, as if the notification had been tapped.
        OneSignal.notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(store,
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        // The started intent is the web store page for this app's package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedStartOffersRetryAndRetryReachesHome() {
        // A config value that is not a string can't be read, so the config load fails.
        FirebaseDatabase.getInstance().getReference("config/app/terms/broken").setValue("x");
        // The config load fails, so the splash shows a retry dialog and starts no activity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Storing the terms as a plain string lets the retry from the positive button load the
        // config and go on to Home.
        FirebaseDatabase.getInstance().getReference("config/app/terms").setValue("https://terms.example/");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRoomLinkOpensTheRoomOverHome() {
        // The link's nested link carries room=cats; the splash passes it to Home, which opens
        // RoomActivity with "cats" as roomKeyExtra.
        Intent link = launchIntent().setData(Uri.parse("https://links.example/?link=https://www.chatapp.example/?room=cats"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        idle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("cats", room.getStringExtra("roomKeyExtra"));
    }

    private HomeActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
        idle();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        idle();
        return activity;
    }

    private Intent launchIntent() {
        // The launch intent is the manifest's launcher entry, the same one a home screen uses.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private java.util.List<Object> playerIds(String uid) {
        // Collects the values of the children under usersPrivate for the uid's playerIds; the list
        // is empty when nothing is stored there.
        DataSnapshot ids = (DataSnapshot) FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("usersPrivate/" + uid + "/playerIds")).blockingGet();
        java.util.List<Object> values = new java.util.ArrayList<>();
        for (DataSnapshot id : ids.getChildren()) {
            values.add(id.getValue());
        }
        return values;
    }

    private static void idle() {
        // Unlike the other files' idle, this moves the main looper's clock forward two seconds, so
        // work delayed by up to that long also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
