/*
 * Push-notification data source built on OneSignal, with each user's player ids kept as pushed
 * children under usersPrivate/<uid>/playerIds in the Realtime Database. Register and unregister
 * both query that list for children whose value equals the player id. Register adds the id only
 * when nothing matches, and unregister deletes the first match. init must run before getPlayerId,
 * since the device state is read through OneSignal's app context, which initWithContext supplies.
 * Events come from a OneSignal subscription observer.
 */
package app.support;

import android.content.Context;

import com.onesignal.OSDeviceState;
import com.onesignal.OSEmailSubscriptionState;
import com.onesignal.OSPermissionState;
import com.onesignal.OSSMSSubscriptionState;
import com.onesignal.OSSubscriptionState;
import com.onesignal.OneSignal;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

import model.Event;
import reflection.FirebaseHelpers;
import repository.PushDataSource;

public final class OneSignalService implements PushDataSource {
    public final Context context;

    public OneSignalService(Context context) {
        this.context = context;
    }

    @Override  // PushDataSource
    public final Completable registerPlayerId(String uid, String playerId) {
        // orderByValue with equalTo selects children whose stored value is exactly playerId, so
        // the snapshot exists only when that id is already registered.
        Single single = FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("usersPrivate/" + uid + "/playerIds").orderByValue().equalTo(playerId));
        return new SingleFlatMapCompletable<>(single, new PlayerIdRegistrar(uid, playerId));
    }

    @Override  // PushDataSource
    public final Completable unregisterPlayerId(String uid, String playerId) {
        return new SingleFlatMapCompletable<>(FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("usersPrivate/" + uid + "/playerIds").orderByValue().equalTo(playerId)), PlayerIdRemover.playerRemover);
    }

    @Override  // PushDataSource
    public final Observable<Event<String>> observeEvents() {
        // Each subscription adds a new OneSignal subscription observer that feeds the emitter.
        return Observable.create(ViewCountMapper.defaultMapper);
    }

    @Override  // PushDataSource
    public final Maybe<String> getPlayerId() {
        // With no app context yet, only the error is logged and the result is an empty Maybe.
        Context context = OneSignal.appContext;
        String playerId = null;
        OSDeviceState deviceState;
        if(context == null) {
            OneSignal.logger.error("OneSignal.initWithContext has not been called. Could not get OSDeviceState");
            deviceState = null;
        }
        else {
            OSSubscriptionState subscriptionState = OneSignal.getCurrentSubscriptionState(context);
            OSPermissionState permissionState = OneSignal.getCurrentPermissionState(OneSignal.appContext);
            OSEmailSubscriptionState emailState = OneSignal.getCurrentEmailSubscriptionState(OneSignal.appContext);
            OSSMSSubscriptionState smsState = OneSignal.getCurrentSMSSubscriptionState(OneSignal.appContext);
            // All four states are read to build the device state, though only its user id is used
            // below.
            deviceState = new OSDeviceState(subscriptionState, permissionState, emailState, smsState);
        }

        if(deviceState != null) {
            playerId = deviceState.getUserId();
        }

        // A missing id gives an empty Maybe instead of wrapping null.
        return playerId == null ? (Maybe) MaybeEmpty.INSTANCE : new MaybeJust<>(playerId);
    }

    @Override  // PushDataSource
    public final void init() {
        OneSignal.initWithContext(this.context);
        OneSignal.setAppId("ONESIGNAL_APP_ID");
        // The handler is assigned before the initDone check, so any opened-notification callbacks
        // fired next reach it.
        OneSignal.notificationOpenedHandler = new NotificationOpenHandler(this.context);
        if(OneSignal.initDone) {
            OneSignal.fireCallbackForOpenedNotifications();
        }
    }
}
