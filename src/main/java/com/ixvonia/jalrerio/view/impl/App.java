package com.ixvonia.jalrerio.view.impl;

import android.app.Application;

import app.chat.CountersPresenter;
import app.chat.PlayerRegistrar;

import app.errors.GlobalErrorHandler;

import app.presenter.CountersReporterPresenter;
import app.presenter.PushNotificationsPresenter;

import app.support.ConfigRepository;
import app.support.OneSignalService;
import app.support.UserProfileRepository;

import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;

import m0.e_2;

import y4.f_2;

import y5.b_2;

/**
 * Created once per process before any activity, so the presenters and the shared instance below
 * exist before any screen needs them.
 */
public final class App extends Application {
    public static final int ZERO = 0;
    public PushNotificationsPresenter pushNotificationsPresenter;
    public CountersReporterPresenter countersReporterPresenter;

    @Override
    public final void onCreate() {
        super.onCreate();
        //notifications
        final OneSignalService oneSignalService = new OneSignalService(this);
        final UserProfileRepository userProfileRepository = new UserProfileRepository();
        this.pushNotificationsPresenter = new PlayerRegistrar(oneSignalService, userProfileRepository);

        //presenters
        final LocalCountersBufferImpl countersBuffer = new LocalCountersBufferImpl(this);
        final f_2 counterReporter = new f_2();
        final ConfigRepository configRepository = new ConfigRepository(this);
        this.countersReporterPresenter = new CountersPresenter(countersBuffer, counterReporter, configRepository);

        //start services
        this.pushNotificationsPresenter.start();
        // Both presenters are fully built before either is started.
        this.countersReporterPresenter.start();

        b_2.a(this, null);
        nk.a_2.a = GlobalErrorHandler.INSTANCE;
        final e_2 config = new e_2();
        final b1.a_2.c_2 sharedConfig = new b1.e_2(this, config);
        // Set before the config is handed to the constructor below.
        sharedConfig.b = true;
        // create the shared instance only once
        if (b1.a_2.i == null) {
            synchronized (b1.a_2.h) {
                // Checked again under the lock: another thread may have created the instance after
                // the first check and before this thread got the lock.
                if (b1.a_2.i == null) {
                    b1.a_2.i = new b1.a_2(sharedConfig);
                }
            }
        }
        final b1.a_2 instance = b1.a_2.i;
    }
}
