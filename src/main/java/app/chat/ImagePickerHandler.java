package app.chat;

import android.content.Context;
import android.content.Intent;

import gun0912.tedimagepicker.TedImagePickerActivity;

/**
 * Shared handler: as a consumer it opens the image picker once permission is granted,
 * as a function it sends a text message for the given uid.
 */
public final class ImagePickerHandler implements wj.f_2, wj.d_2 {
    public final Object receiver;
    public final Object argument;

    public ImagePickerHandler(Object object, Object object2) {
        this.receiver = object;
        this.argument = object2;
    }

    @Override
    public final void c(Object object) {
        fj.a_2 builder = (fj.a_2) this.receiver;
        Context context = (Context) this.argument;
        oi.i_2 result = (oi.i_2) object;
        // Only a granted result opens the picker. A refused one does nothing.
        if (result.a) {
            TedImagePickerActivity.a_2 companion = TedImagePickerActivity.V;
            Intent intent = new Intent(context, TedImagePickerActivity.class);
            // The builder travels to the picker activity as an Intent extra, so its type must be
            // one that putExtra accepts.
            intent.putExtra("EXTRA_BUILDER", builder);
            sj.o_2 launch = new zi.a_2(context).a(intent);
            q8.a_2 onResult = new q8.a_2(builder);
            f8.q onError = new f8.q(builder);
            // Both the picker result and the failure are handed back to the same builder.
            launch.a(new ak.f_2<>(onResult, onError));
        }
    }

    @Override
    public final Object apply(Object object) {
        // On this path, receiver and argument hold the message actions and the text, not the
        // builder and context that c uses.
        RoomPresenter.MessageActions messageActions = (RoomPresenter.MessageActions) this.receiver;
        String messageValue = (String) this.argument;
        String uid = (String) object;
        return messageActions.rooms.q(uid, messageValue, messageActions.roomId);
    }
}
