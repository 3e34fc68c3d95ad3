/*
 * Stand-in for the OneSignal SDK's OneSignal, which no registry serves. It reaches no push
 * service: initWithContext gives this device a player id of its own, kept for the process, and
 * the app id and the opened-notification handler are kept as the app hands them over. A push
 * that arrives is one handed to the kept handler.
 */
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The push SDK's entry point. */
public final class OneSignal {
    public static final OSLogger logger = new OSLogger();
    public static Context appContext;
    public static String appId;
    public static OSNotificationOpenedHandler notificationOpenedHandler;
    public static boolean initDone;
    private static String userId;
    private static final List<OSSubscriptionObserver> subscriptionObservers = new ArrayList<>();

    private OneSignal() {
    }

    /** Hears a notification the user opened. */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            OSSubscriptionState to = new OSSubscriptionState(userId);
            for (OSSubscriptionObserver observer : subscriptionObservers) {
                observer.onOSSubscriptionChanged(new OSSubscriptionStateChanges(to));
            }
        }
        initDone = true;
    }

    public static void setAppId(String newAppId) {
        // Only stores the id; OneSignal's setAppId also continues initialization once a context is
        // set, while here initWithContext finishes without an app id.
        appId = newAppId;
    }

    /** Opens no notification: with no push service, none has been opened before the handler was set. */
    public static void fireCallbackForOpenedNotifications() {
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
        subscriptionObservers.add(observer);
    }

    public static OSSubscriptionState getCurrentSubscriptionState(Context context) {
        return new OSSubscriptionState(userId);
    }

    public static OSPermissionState getCurrentPermissionState(Context context) {
        return new OSPermissionState();
    }

    public static OSEmailSubscriptionState getCurrentEmailSubscriptionState(Context context) {
        return new OSEmailSubscriptionState();
    }

    public static OSSMSSubscriptionState getCurrentSMSSubscriptionState(Context context) {
        return new OSSMSSubscriptionState();
    }
}
