/*
 * Boots the app from its launcher intent and walks it to the home screen. It starts a
 * GeolocationFunction and points geolocation.url at it, then reinitialises Fresco without native
 * code before any screen exists. Next it builds the splash screen and advances the main looper in
 * timed rounds until the splash starts another activity, whose intent then builds home. show dumps
 * a screen by recursing through print for its visible texts and toolbar menus, then draws the
 * decor view into a PNG.
 */
package com.ixvonia.jalrerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.support.ConfigRepository;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.ixvonia.jalrerio.view.impl.HomeActivity;
import com.ixvonia.jalrerio.view.impl.SplashActivity;

import example.functions.GeolocationFunction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: boots the app from its manifest as Android does (App, then the
 * launcher), follows it from the splash to home, and for each screen prints the text it shows and
 * writes a screenshot to target/. Not part of the test suite: run it with -Dtest=Start.
 * Pictures draw as on a device: see {@link #startFrescoWithoutNativeCode}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The same Buenos Aires fix and "AR" country as the geolocation tests, so the country the
        // app looks up is known.
        GeolocationFunction geolocation = new GeolocationFunction("-34.6037,-58.3816", "AR");
        System.setProperty("geolocation.url", geolocation.url());
        Application app = RuntimeEnvironment.getApplication();
        // This must run before the splash is built, so the first screen already decodes pictures
        // with the Java decoders.
        startFrescoWithoutNativeCode(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show("splash", splash);
        Intent next = null;
        // At most 500 rounds, each sleeping 20 ms of real time for work on other threads and then
        // advancing the looper clock by 100 ms: at most 10 s real and 50 s of looper time before
        // giving up.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The splash is shown again before failing, so the stuck screen is captured.
        if (next == null) {
            show("splash", splash);
            throw new AssertionError("The splash did not open home.");
        }
        // Home is built from the splash's own intent, so it receives whatever extras the splash
        // set.
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // 25 rounds, 0.5 s real and 2.5 s of looper time, let home finish its asynchronous loading
        // before the dump.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        show("home", home);
        // countryCode is static and set by the lookup; it prints null if no lookup stored a value.
        System.out.println("   country: " + ConfigRepository.countryCode);
        geolocation.stop();
    }

    /**
     * The host's part: App starts Fresco with its native image library, which a device loads from
     * the APK and this JVM can't, so no picture would ever decode. Fresco starts again here, before
     * the first screen, with its Java decoders and Java heap buffers.
     */
    public static void startFrescoWithoutNativeCode(Application app) {
        // BUFFER_MEMORY keeps image buffers on the Java heap, and setNativeCodeDisabled selects
        // the Java decoders.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        View root = activity.getWindow().getDecorView();
        print(root);
        // Both sides are at least 1 because createBitmap refuses a zero width or height, which a
        // decor view that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist for FileOutputStream to open the file.
        File file = new File("target", name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static void print(View view) {
        // isShown is false if the view or any ancestor is not visible, and returning here skips
        // the whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text prints as well; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof Toolbar) {
            Menu menu = ((Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("   [menu] " + menu.getItem(i).getTitle());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
