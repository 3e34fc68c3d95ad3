// Stand-in for TedImagePicker's gun0912.tedimagepicker.builder.listener.OnErrorListener.
package gun0912.tedimagepicker.builder.listener;

/** Receives a failure of the picker. */
public interface OnErrorListener {
    void onError(Throwable throwable);
}
