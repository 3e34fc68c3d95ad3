// Stand-in for TedImagePicker's gun0912.tedimagepicker.builder.listener.OnSelectedListener.
package gun0912.tedimagepicker.builder.listener;

import android.net.Uri;

/** Receives the one picture picked. */
public interface OnSelectedListener {
    void onSelected(Uri uri);
}
