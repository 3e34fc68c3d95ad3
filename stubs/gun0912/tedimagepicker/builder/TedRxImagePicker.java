// Stand-in for TedImagePicker's gun0912.tedimagepicker.builder.TedRxImagePicker: the RxJava builder.
package gun0912.tedimagepicker.builder;

import android.content.Context;

import java.lang.ref.WeakReference;

/** Only the builder; the app starts it through its own copy of Builder.start(). */
public final class TedRxImagePicker {
    private TedRxImagePicker() {
    }

    /** A pick for the context it holds weakly. */
    public static final class Builder extends TedImagePickerBaseBuilder {
        public final WeakReference<Context> contextWeakReference;

        public Builder(WeakReference<Context> contextWeakReference) {
            this.contextWeakReference = contextWeakReference;
        }
    }
}
