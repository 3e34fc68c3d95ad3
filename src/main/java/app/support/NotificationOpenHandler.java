package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvonia.jalrerio.view.impl.HomeActivity;
import com.ixvonia.jalrerio.view.impl.PrivateChatActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import app.logging.ErrorLogger;
import kotlin.text.StringsKt;

/**
 * Handles an opened notification: a notification with a launch URL opens it in a
 * browser, otherwise the "pushtype" of its additional data decides which screen starts.
 */
public final class NotificationOpenHandler implements OneSignal.OSNotificationOpenedHandler {

    public final Context context;

    public NotificationOpenHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void notificationOpened(OSNotificationOpenedResult result) {
        final OSNotification notification = result.getNotification();
        final String launchUrl = notification != null ? notification.getLaunchURL() : null;
        // A null or blank launch URL falls through to the pushtype handling; a usable one always
        // returns after this branch.
        if (launchUrl != null && !StringsKt.isBlank(launchUrl)) {
            try {
                // The selector limits the target to apps in the browser category; any failure
                // starting it is only logged.
                final Intent browserIntent = Intent.makeMainSelectorActivity("android.intent.action.MAIN",
                        "android.intent.category.APP_BROWSER");
                browserIntent.setData(Uri.parse(launchUrl));
                final Context context = this.context;
                final ArrayList list = new ArrayList<Intent>();
                list.add(browserIntent);
                if (list.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
                }
                final Intent[] array = (Intent[]) list.toArray(new Intent[list.size()]);
                // Flags go on a copy of the first intent only, the root of the started stack.
                array[0] = new Intent(array[0]).addFlags(268484608);
                ContextCompat.startActivities(context, array, null);
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
            return;
        }
        final OSNotification il = result.getNotification();
        // Without additional data, or with a pushtype other than "comment" or "store", no screen
        // is started.
        final JSONObject jsonObject = il != null ? il.getAdditionalData() : null;
        final String optString = jsonObject != null ? jsonObject.optString("pushtype") : null;
        if (Objects.equals(optString, "comment")) {
            final String uid = jsonObject.optString("uid");
            final OSNotificationAction action = result.getAction();
            // A button's action (ActionTaken) starts no screen here; opening the notification
            // opens the chat.
            if (action.getType() == OSNotificationAction.ActionType.ActionTaken) {
                Objects.equals(action.getActionId(), "reply");
            } else {
                final PrivateChatActivity.Companion companion = PrivateChatActivity.companion;
                final Context object2 = this.context;
                final Intent intent = companion.createIntent(object2, uid);
                final Intent intent2 = new Intent(this.context, HomeActivity.class);
                final Context context = this.context;
                final ArrayList list = new ArrayList<Intent>();
                // HomeActivity goes first so the chat opens on top of it and backing out lands on
                // home.
                list.add(intent2);
                list.add(intent);
                if (list.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
                }
                final Intent[] array = (Intent[]) list.toArray(new Intent[list.size()]);
                array[0] = new Intent(array[0]).addFlags(268484608);
                ContextCompat.startActivities(context, array, null);
            }
        } else if (Objects.equals(optString, "store")) {
            final String packageName = this.context.getPackageName();
            Intent intent3;
            try {
                // The web store link is used when no app takes the market intent.
                intent3 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                ContextCompat.startActivities(this.context, new Intent[]{intent3.addFlags(268484608)}, null);
                return;
            } catch (Exception ex) {
                intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            }
            final Context context = this.context;
            final ArrayList list = new ArrayList<Intent>();
            list.add(intent3);
            if (list.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
            }
            final Intent[] array = (Intent[]) list.toArray(new Intent[list.size()]);
            array[0] = new Intent(array[0]).addFlags(268484608);
            ContextCompat.startActivities(context, array, null);
        }
    }
}
