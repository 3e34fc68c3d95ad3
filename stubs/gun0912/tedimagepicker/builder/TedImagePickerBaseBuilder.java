// Stand-in for TedImagePicker's gun0912.tedimagepicker.builder.TedImagePickerBaseBuilder: the picker's
// settings, which travel to TedImagePickerActivity as the "EXTRA_BUILDER" extra, and its listeners.
package gun0912.tedimagepicker.builder;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.gun0912.tedonactivityresult.model.ActivityResult;

import gun0912.tedimagepicker.TedImagePickerActivity;
import gun0912.tedimagepicker.builder.listener.OnErrorListener;
import gun0912.tedimagepicker.builder.listener.OnSelectedListener;
import gun0912.tedimagepicker.builder.type.MediaType;
import gun0912.tedimagepicker.builder.type.SelectType;

/** Settings of one pick; the listeners stay in this process and are not parcelled. */
public class TedImagePickerBaseBuilder implements Parcelable {
    public SelectType selectType = SelectType.SINGLE;
    public MediaType mediaType = MediaType.IMAGE;
    public int titleResId;
    public int buttonTextResId;
    public OnSelectedListener onSelectedListener;
    public OnErrorListener onErrorListener;

    public TedImagePickerBaseBuilder() {
    }

    protected TedImagePickerBaseBuilder(Parcel in) {
        selectType = SelectType.values()[in.readInt()];
        mediaType = MediaType.values()[in.readInt()];
        titleResId = in.readInt();
        buttonTextResId = in.readInt();
    }

    /** Hands the picked picture of an OK result to onSelectedListener. */
    public void onActivityResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Uri uri = TedImagePickerActivity.Companion.getSelectedUri(activityResult.getData());
        // selectType is never read here, so only a single picked picture reaches
        // onSelectedListener, and onErrorListener is never called.
        if (uri != null && onSelectedListener != null) {
            onSelectedListener.onSelected(uri);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectType.ordinal());
        dest.writeInt(mediaType.ordinal());
        dest.writeInt(titleResId);
        dest.writeInt(buttonTextResId);
    }

    public static final Creator<TedImagePickerBaseBuilder> CREATOR = new Creator<TedImagePickerBaseBuilder>() {
        @Override
        public TedImagePickerBaseBuilder createFromParcel(Parcel in) {
            return new TedImagePickerBaseBuilder(in);
        }

        @Override
        public TedImagePickerBaseBuilder[] newArray(int size) {
            return new TedImagePickerBaseBuilder[size];
        }
    };
}
