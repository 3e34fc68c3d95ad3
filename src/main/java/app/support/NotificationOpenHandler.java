/*
 * Routes a tapped push notification to a screen. A non-blank launch URL takes precedence and opens
 * a browser. Otherwise the "pushtype" field of the additional data selects either a private chat
 * stacked over the home screen or the app's store page, and any other value starts nothing. Each
 * launch builds an intent array whose first intent is copied and given NEW_TASK_ON_HOME before
 * ContextCompat.startActivities runs it.
 */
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

    /** The flags TaskStackBuilder gives the root of the stack it starts. */
    private static final int NEW_TASK_ON_HOME = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
            | Intent.FLAG_ACTIVITY_TASK_ON_HOME;

    /**
     * Used for every launch; it need not be an Activity, because the root intent of each launch
     * carries FLAG_ACTIVITY_NEW_TASK.
     */
    public final Context context;

    public NotificationOpenHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void notificationOpened(OSNotificationOpenedResult result) {
        final OSNotification notification = result.getNotification();
        final String launchUrl = notification != null ? notification.getLaunchURL() : null;
        if (launchUrl != null && !StringsKt.isBlank(launchUrl)) {
            try {
                // Targets an app in the browser category, with the launch URL as its data.
                final Intent browserIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
                        Intent.CATEGORY_APP_BROWSER);
                browserIntent.setData(Uri.parse(launchUrl));
                final Context context = this.context;
                final ArrayList list = new ArrayList<Intent>();
                list.add(browserIntent);
                if (list.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
                }
                final Intent[] array = (Intent[]) list.toArray(new Intent[list.size()]);
                // Copying the first intent before adding flags leaves the original untouched; only
                // the stack's root gets NEW_TASK, CLEAR_TASK and TASK_ON_HOME, which clears the
                // existing task.
                array[0] = new Intent(array[0]).addFlags(NEW_TASK_ON_HOME);
                ContextCompat.startActivities(context, array, null);
            } catch (Exception ex) {
                // Launch failures, such as no matching browser, are logged and swallowed, so
                // nothing propagates out of this branch.
                ErrorLogger.log(ex);
            }
            // Returning here means a launch URL wins even when the notification also carries a
            // pushtype.
            return;
        }
        final OSNotification opened = result.getNotification();
        final JSONObject jsonObject = opened != null ? opened.getAdditionalData() : null;
        // No notification or no additional data gives null, and a missing key gives an empty
        // string; neither matches a branch, so nothing starts.
        final String pushType = jsonObject != null ? jsonObject.optString("pushtype") : null;
        if (Objects.equals(pushType, "comment")) {
            // A missing uid becomes an empty string and is passed to the chat screen as it is.
            final String uid = jsonObject.optString("uid");
            final OSNotificationAction action = result.getAction();
            // A button's action (ActionTaken) starts no screen here; opening the notification
            // opens the chat.
            if (action.getType() == OSNotificationAction.ActionType.ActionTaken) {
                Objects.equals(action.getActionId(), "reply");
            } else {
                final Intent chatIntent = PrivateChatActivity.companion.createIntent(this.context, uid);
                final Intent homeIntent = new Intent(this.context, HomeActivity.class);
                final Context context = this.context;
                final ArrayList list = new ArrayList<Intent>();
                // Home is added first so it becomes the task root under the chat; pressing back
                // from the chat returns to home instead of leaving the app.
                list.add(homeIntent);
                list.add(chatIntent);
                if (list.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
                }
                final Intent[] array = (Intent[]) list.toArray(new Intent[list.size()]);
                array[0] = new Intent(array[0]).addFlags(NEW_TASK_ON_HOME);
                ContextCompat.startActivities(context, array, null);
            }
        } else if (Objects.equals(pushType, "store")) {
            final String packageName = this.context.getPackageName();
            Intent storeIntent;
            try {
                // The web store link is used when no app takes the market intent.
                storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                // When no app handles the market URI, startActivities throws and control falls
                // through to the web store link below.
                ContextCompat.startActivities(this.context, new Intent[]{storeIntent.addFlags(NEW_TASK_ON_HOME)}, null);
                return;
            } catch (Exception ex) {
                storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            }
            final Context context = this.context;
            final ArrayList list = new ArrayList<Intent>();
            list.add(storeIntent);
            if (list.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
            }
            final Intent[] array = (Intent[]) list.toArray(new Intent[list.size()]);
            array[0] = new Intent(array[0]).addFlags(NEW_TASK_ON_HOME);
            ContextCompat.startActivities(context, array, null);
        }
    }
}
