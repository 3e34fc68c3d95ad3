// Stand-in for TedOnActivityResult's com.gun0912.tedonactivityresult.rx2.TedRxOnActivityResult: starts
// an activity and emits its result. The library routes the result through a proxy activity; here the
// started activity hands it back through onActivityResult (TedImagePickerActivity does on finish).
package com.gun0912.tedonactivityresult.rx2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gun0912.tedonactivityresult.model.ActivityResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public final class TedRxOnActivityResult {
    /** The one start that still waits for its result. */
    private static SingleEmitter<ActivityResult> pending;
    private final Context context;

    private TedRxOnActivityResult(Context context) {
        this.context = context;
    }

    public static TedRxOnActivityResult with(Context context) {
        return new TedRxOnActivityResult(context);
    }

    public Single<ActivityResult> startActivityForResult(Intent intent) {
        return Single.create(emitter -> {
            // A later start replaces this emitter, so the earlier Single never gets a result; the
            // library keeps each start apart.
            pending = emitter;
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }

    /** Emits the result of the activity started last. */
    public static void onActivityResult(int resultCode, Intent data) {
        SingleEmitter<ActivityResult> emitter = pending;
        pending = null;
        if (emitter != null) {
            emitter.onSuccess(new ActivityResult(resultCode, data));
        }
    }
}
