package app.chat;

import ae.o1_2;

import android.content.Context;
import android.os.Build;

import app.messaging.ErrorConsumer;
import app.messaging.TaskCompletionListener;
import app.ui2.TextFieldControls;

import java.util.Arrays;
import java.util.Objects;

public final class ProfileDataCallback implements wj.b_2, ka.b_2.a_2, re.a_2, sj.d_2, sj.r_2 {
    public final Object owner;

    // Asks for the storage permissions and opens the image picker once they are granted
    @Override
    public void a(sj.p_2 emitter) {
        fj.d_2 picker = (fj.d_2) this.owner;
        f4.c_2.x(picker, "this$0");
        picker.g0 = new fj.b_2(emitter);
        hj.d_2 selectType = hj.d_2.SINGLE;
        picker.h0 = new fj.c_2(emitter);
        picker.z = selectType;
        Context context = picker.i0.get();
        // Without a context no request is made and the emitter is never signalled.
        if (context != null) {
            String[] permissions;
            // Below API 29 write access is requested as well, and from 29 on only read access.
            if (Build.VERSION.SDK_INT < 29) {
                permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"};
            } else {
                permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            }
            pi.b_2 permissionBuilder = new pi.b_2();
            permissionBuilder.c = Arrays.copyOf(permissions, permissions.length);
            ImagePickerHandler onGranted = new ImagePickerHandler(picker, context);
            ErrorConsumer onError = new ErrorConsumer(picker, 3);
            sj.q observer = new ak.f_2<>(onGranted, onError);
            Objects.requireNonNull(observer, "observer is null");
            try {
                gk.a_2.a_3 permissionEmitter = new gk.a_2.a_3<>(observer);
                // The observer gets its disposable before the request starts, so it can cancel
                // early.
                observer.d(permissionEmitter);
                try {
                    pi.a_2 permissionListener = new pi.a_2(permissionEmitter);
                    try {
                        permissionBuilder.b = permissionListener;
                        pi.b_2.a(permissionBuilder);
                    } catch (Exception e) {
                        // Failures while starting the request are delivered through the emitter
                        // instead of being thrown.
                        permissionEmitter.a(e);
                    }
                } catch (Throwable e) {
                    o1_2.v(e);
                    permissionEmitter.a(e);
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                o1_2.v(e);
                NullPointerException failure = new NullPointerException("subscribeActual failed");
                failure.initCause(e);
                throw failure;
            }
        }
    }

    @Override
    public void m(Object object, Object object2) {
        ProfileDetailPresenter presenter = (ProfileDetailPresenter) this.owner;
        tk.g_2 triple = (tk.g_2) object;
        Throwable error = (Throwable) object2;
        f4.c_2.x(presenter, "this$0");
        // Re-enabled on success and on failure alike, undoing the disable in loadProfile.
        presenter.view.enable();
        if (error == null) {
            TextFieldControls secondView = presenter.view;
            Object second = triple.A;
            f4.c_2.w(second, "triple.second");
            secondView.setError((String) second);
            TextFieldControls firstView = presenter.view;
            Object first = triple.z;
            f4.c_2.w(first, "triple.first");
            firstView.setPlaceholder((String) first);
            Object third = triple.B;
            f4.c_2.w(third, "triple.third");
            boolean blank = kl.j_2.F((String) third);
            TextFieldControls thirdView = presenter.view;
            // The third value either moves focus or is shown as a suffix, never both.
            if (blank) {
                thirdView.requestFocus();
            } else {
                Object thirdValue = triple.B;
                f4.c_2.w(thirdValue, "triple.third");
                thirdView.setSuffix((String) thirdValue);
            }
        } else {
            // Any failure of the combined profile request resets the whole view.
            presenter.view.reset();
        }
    }

    public ProfileDataCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object b() {
        return ((ja.c_2) owner).r();
    }

    @Override
    public void c(sj.b_2 emitter) {
        re.i_2 task = (re.i_2) this.owner;
        f4.c_2.x(task, "$this_toCompletable");
        task.d(new TaskCompletionListener(emitter));
    }

    @Override
    public Object i(re.i_2 task) {
        gg.e_2 fallback = (gg.e_2) this.owner;
        // Uses the task's result when task.t() is true and falls back to owner otherwise.
        return task.t() ? (gg.e_2) task.p() : fallback;
    }
}
