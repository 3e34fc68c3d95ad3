/*
 * Sets up process-wide services when the application starts: Firebase, push-notification player
 * registration, counter reporting, the Fresco image pipeline, a global RxJava error handler and
 * emoji rendering from a downloadable font. Each presenter is built from its repositories and
 * services and then started. The presenters are kept in public fields, so the instances started
 * here stay reachable after onCreate returns. Firebase is initialised before any of these objects
 * are built.
 */
package com.ixvonia.jalrerio.view.impl;

import android.app.Application;

import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;

import app.chat.CountersPresenter;
import app.chat.PlayerRegistrar;

import app.errors.GlobalErrorHandler;

import app.presenter.CountersReporterPresenter;
import app.presenter.PushNotificationsPresenter;

import app.support.ConfigRepository;
import app.support.CounterReporter;
import app.support.OneSignalService;
import app.support.UserProfileRepository;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Collections;

public final class App extends Application {
    public static final int ZERO = 0;
    public PushNotificationsPresenter pushNotificationsPresenter;
    public CountersReporterPresenter countersReporterPresenter;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Firebase's own content provider does this before onCreate on a device; Robolectric
        // starts no content provider, so the app starts Firebase itself.
        FirebaseApp.initializeApp(this);
        //notifications
        final OneSignalService oneSignalService = new OneSignalService(this);
        final UserProfileRepository userProfileRepository = new UserProfileRepository();
        // The push presenter combines the OneSignal service with the user profile repository.
        this.pushNotificationsPresenter = new PlayerRegistrar(oneSignalService, userProfileRepository);

        //presenters
        final LocalCountersBufferImpl countersBuffer = new LocalCountersBufferImpl(this);
        final CounterReporter counterReporter = new CounterReporter();
        final ConfigRepository configRepository = new ConfigRepository(this);
        // Counters are read from a local buffer backed by this context, sent through the reporter
        // and governed by the config repository.
        this.countersReporterPresenter = new CountersPresenter(countersBuffer, counterReporter, configRepository);

        //start services
        this.pushNotificationsPresenter.start();
        // Both presenters are started only after both have been built.
        this.countersReporterPresenter.start();

        // A null pipeline config makes Fresco use its default image pipeline settings.
        Fresco.initialize(this, null);
        // Errors that RxJava cannot deliver to a subscriber go to this handler instead of the
        // default, which rethrows them on the current thread.
        RxJavaPlugins.setErrorHandler(GlobalErrorHandler.INSTANCE);
        // The font is fetched from the Google Play services font provider by authority, package
        // and query; the certificate list is empty.
        final FontRequest config = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", "Noto Color Emoji Compat", Collections.emptyList());
        final EmojiCompat.Config sharedConfig = new FontRequestEmojiCompatConfig(this, config);
        // With replace-all on, EmojiCompat renders every emoji it supports, not only those the
        // system font lacks.
        sharedConfig.mReplaceAll = true;
        // create the shared instance only once
        if (EmojiCompat.sInstance == null) {
            // The second check, inside the library's own lock, catches an instance created by
            // another thread between the first check and taking the lock.
            synchronized (EmojiCompat.INSTANCE_LOCK) {
                if (EmojiCompat.sInstance == null) {
                    EmojiCompat.sInstance = new EmojiCompat(sharedConfig);
                }
            }
        }
    }
}
