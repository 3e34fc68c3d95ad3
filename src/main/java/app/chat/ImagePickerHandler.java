package app.chat;

import android.content.Context;
import android.content.Intent;

import com.gun0912.tedonactivityresult.rx2.TedRxOnActivityResult;
import com.gun0912.tedpermission.TedPermissionResult;

import gun0912.tedimagepicker.TedImagePickerActivity;
import gun0912.tedimagepicker.builder.TedImagePickerBaseBuilder;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.ConsumerSingleObserver;

/**
 * Shared handler: as a consumer it opens the image picker once permission is granted,
 * as a function it sends a text message for the given uid.
 */
public final class ImagePickerHandler implements Function, Consumer {
    public final Object receiver;
    public final Object argument;

    public ImagePickerHandler(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void accept(Object object) {
        TedImagePickerBaseBuilder builder = (TedImagePickerBaseBuilder) this.receiver;
        Context context = (Context) this.argument;
        TedPermissionResult result = (TedPermissionResult) object;
        // Only a granted result opens the picker. A refused one does nothing.
        if (result.isGranted()) {
            Intent intent = new Intent(context, TedImagePickerActivity.class);
            // The builder travels to the picker activity as an Intent extra, so its type must be
            // one that putExtra accepts.
            intent.putExtra("EXTRA_BUILDER", builder);
            Single<com.gun0912.tedonactivityresult.model.ActivityResult> launch = TedRxOnActivityResult.with(context).startActivityForResult(intent);
            Consumer<com.gun0912.tedonactivityresult.model.ActivityResult> onResult = builder::onActivityResult;
            Consumer<Throwable> onError = error -> {
                if (builder.onErrorListener != null) {
                    builder.onErrorListener.onError(error);
                }
            };
            // Both the picker result and the failure are handed back to the same builder.
            launch.subscribe(new ConsumerSingleObserver<>(onResult, onError));
        }
    }

    @Override
    public final Object apply(Object object) {
        // On this path, receiver and argument hold the message actions and the text, not the
        // builder and context that accept uses.
        RoomPresenter.MessageActions messageActions = (RoomPresenter.MessageActions) this.receiver;
        String messageValue = (String) this.argument;
        String uid = (String) object;
        return messageActions.rooms.sendTextMessage(uid, messageValue, messageActions.roomId);
    }
}
