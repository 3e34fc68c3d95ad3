/*
 * Serves four callers through one owner field, each method casting it to its own type. subscribe
 * asks for storage permission and opens a single-select image picker whose selection or error
 * completes the emitter. accept fills the profile view from the zipped (name, description,
 * picture) triple of ProfileDetailPresenter.loadProfile. execute runs the event store clean-up,
 * and then returns a task's result or owner.
 */
package app.chat;

import android.content.Context;
import android.os.Build;


import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.gun0912.tedpermission.rx2.TedRx2Permission;

import gun0912.tedimagepicker.builder.TedRxImagePicker;
import gun0912.tedimagepicker.builder.type.SelectType;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The profile detail's result (accept), TedRxImagePicker.Builder.start()'s picker request
 * (subscribe), datatransport's clean-up section (execute) and a Task continuation that falls back
 * to owner (then).
 */
public final class ProfileDataCallback implements BiConsumer, SynchronizationGuard.CriticalSection, Continuation, SingleOnSubscribe {
    /**
     * A TedRxImagePicker.Builder for subscribe, a ProfileDetailPresenter for accept, an EventStore
     * for execute, and the fallback value for then.
     */
    public final Object owner;

    // Asks for the storage permissions and opens the image picker once they are granted
    @Override
    public void subscribe(SingleEmitter emitter) {
        TedRxImagePicker.Builder picker = (TedRxImagePicker.Builder) this.owner;
        Intrinsics.checkNotNullParameter(picker, "this$0");
        // Both listeners are set before the permission request, so the picker's result or error
        // goes straight to the emitter.
        picker.onSelectedListener = emitter::onSuccess;
        SelectType selectType = SelectType.SINGLE;
        picker.onErrorListener = emitter::onError;
        picker.selectType = selectType;
        Context context = picker.contextWeakReference.get();
        // If the context has already been collected, no request is made and the emitter gets
        // neither success nor error.
        if (context != null) {
            String[] permissions;
            // Below API 29 the write permission is asked for as well as read.
            if (Build.VERSION.SDK_INT < 29) {
                permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"};
            } else {
                permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            }
            TedRx2Permission.Builder permissionBuilder = TedRx2Permission.with(context);
            permissionBuilder.setPermissions(permissions);
            ImagePickerHandler onGranted = new ImagePickerHandler(picker, context);
            Consumer<Throwable> onError = error -> {
                if (picker.onErrorListener != null) {
                    picker.onErrorListener.onError(error);
                }
            };
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onGranted, onError);
            // A failure while starting the request reaches onError instead of being thrown.
            permissionBuilder.request().subscribe(observer);
        }
    }

    @Override
    public void accept(Object object, Object object2) {
        ProfileDetailPresenter presenter = (ProfileDetailPresenter) this.owner;
        Triple triple = (Triple) object;
        Throwable error = (Throwable) object2;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Re-enabled on success and on failure alike, undoing the showProgress in loadProfile.
        presenter.view.hideProgress();
        // The triple holds (name, description, picture URL) in the order loadProfile zips them.
        if (error == null) {
            Object second = triple.getSecond();
            Intrinsics.checkNotNullExpressionValue(second, "triple.second");
            presenter.view.showDescription((String) second);
            Object first = triple.getFirst();
            Intrinsics.checkNotNullExpressionValue(first, "triple.first");
            presenter.view.showName((String) first);
            Object third = triple.getThird();
            Intrinsics.checkNotNullExpressionValue(third, "triple.third");
            // A blank URL, including the "" the picture fallback gives, hides the picture instead
            // of loading it.
            boolean blank = StringsKt.isBlank((String) third);
            if (blank) {
                presenter.view.hidePicture();
            } else {
                Object thirdValue = triple.getThird();
                Intrinsics.checkNotNullExpressionValue(thirdValue, "triple.third");
                presenter.view.showPicture((String) thirdValue);
            }
        } else {
            presenter.view.showLoadError();
        }
    }

    public ProfileDataCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object execute() {
        // The clean-up's return value becomes the critical section's result.
        return ((EventStore) owner).cleanUp();
    }

    @Override
    public Object then(Task task) {
        Object fallback = this.owner;
        // Uses the task's result when the task succeeded and falls back to owner otherwise.
        return task.isSuccessful() ? task.getResult() : fallback;
    }
}
