/*
 * Success listener for a database update task. It logs a fixed marker through ErrorLogger and then
 * completes the Completable; the task's result object is ignored.
 */
package app.messaging;

import app.logging.ErrorLogger;
import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Completes the Completable when the update task succeeds.
 */
public final class UpdateChildrenCompleteListener implements OnSuccessListener {
    public final CompletableEmitter emitter;

    public UpdateChildrenCompleteListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object result) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        ErrorLogger.log("UpdateChildrenComplete");
        emitter.onComplete();
    }
}
