package app.support;

import android.content.Context;

import com.onesignal.OSSubscriptionState;
import com.onesignal.j3_2;
import com.onesignal.t2_2;
import com.onesignal.w2_2;

import model.Event;
import repository.PushDataSource;

public final class OneSignalService implements PushDataSource {
    public final Context context;

    public OneSignalService(Context context) {
        this.context = context;
    }

    @Override  // PushDataSource
    public final sj.a_2 registerPlayerId(String uid, String playerId) {
        sj.o_2 single = dl.p_2.m(dl.p_2.i("usersPrivate/" + uid + "/playerIds").h().c(playerId));
        return new gk.f_2<>(single, new PlayerIdRegistrar(uid, playerId));
    }

    @Override  // PushDataSource
    public final sj.a_2 unregisterPlayerId(String uid, String playerId) {
        // Register and unregister run the same playerIds lookup for this playerId. Only the step
        // that follows differs.
        return new gk.f_2<>(dl.p_2.m(dl.p_2.i("usersPrivate/" + uid + "/playerIds").h().c(playerId)), PlayerIdRemover.playerRemover);
    }

    @Override  // PushDataSource
    public final sj.i_2<Event<String>> observeEvents() {
        return sj.i_2.e(ViewCountMapper.defaultMapper);
    }

    @Override  // PushDataSource
    public final ai.i_2 getPlayerId() {
        Context context = j3_2.b;
        String playerId = null;
        com.onesignal.r0_2 deviceState;
        // Until OneSignal has a context, no device state is built and the player id counts as
        // absent.
        if(context == null) {
            j3_2.u.i("OneSignal.initWithContext has not been called. Could not get OSDeviceState");
            deviceState = null;
        }
        else {
            OSSubscriptionState subscriptionState = j3_2.o(context);
            t2_2 userState = j3_2.m(j3_2.b);
            com.onesignal.u0_2 subscription = j3_2.l(j3_2.b);
            w2_2 notificationsState = j3_2.n(j3_2.b);
            deviceState = new com.onesignal.r0_2(subscriptionState, userState, subscription, notificationsState);
        }

        if(deviceState != null) {
            playerId = deviceState.a;
        }

        // A missing id gives dk.a_2.A instead of wrapping null.
        return playerId == null ? dk.a_2.A : new dk.c_2<>(playerId);
    }

    @Override  // PushDataSource
    public final void init() {
        // getPlayerId reports no id until OneSignal has a context, so init is expected to run
        // before it.
        j3_2.E(this.context);
        j3_2.U("ONESIGNAL_APP_ID");
        j3_2.n = new NotificationOpenedHandler(this.context);
        if(j3_2.o) {
            j3_2.i();
        }
    }
}
