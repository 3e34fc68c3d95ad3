/*
 * Bridges a task's success to RxJava by passing the untyped result straight to the raw
 * SingleEmitter. Because the emitter is raw, nothing checks the result's type before onSuccess.
 */
package results;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.SingleEmitter;

/** Hands a task's result to the Single's emitter. */
public final class ResultCallback implements OnSuccessListener {
    public final SingleEmitter emitter;
    public final int kind;

    public ResultCallback(SingleEmitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        emitter.onSuccess(result);
    }
}
