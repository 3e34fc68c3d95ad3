// Stand-in for TedImagePicker's gun0912.tedimagepicker.TedImagePickerActivity: lists the device's
// pictures, as the app's copy of the album loader reads them (the "all" album), and returns the one
// tapped as "EXTRA_SELECTED_URI". Its result goes back through TedRxOnActivityResult, which started it.
package gun0912.tedimagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gun0912.tedonactivityresult.rx2.TedRxOnActivityResult;

import app.messaging.MediaLoaderSubscriber;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import gun0912.tedimagepicker.builder.TedImagePickerBaseBuilder;
import gun0912.tedimagepicker.builder.type.MediaType;
import gun0912.tedimagepicker.databinding.ActivityTedImagePickerBinding;
import gun0912.tedimagepicker.model.Album;
import gun0912.tedimagepicker.model.Media;

public final class TedImagePickerActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    private static final String EXTRA_SELECTED_URI = "EXTRA_SELECTED_URI";
    public ActivityTedImagePickerBinding binding;
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent resultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TedImagePickerBaseBuilder builder = getIntent().getParcelableExtra("EXTRA_BUILDER");
        if (builder != null && builder.titleResId != 0) {
            setTitle(builder.titleResId);
        }
        List<Uri> pictures = new ArrayList<>();
        MediaType mediaType = builder != null ? builder.mediaType : MediaType.IMAGE;
        // Loads the albums on the main thread, blocking until done, before anything shows;
        // TedImagePicker loads them in the background.
        List<Album> albums = Single.create(new MediaLoaderSubscriber(mediaType, this)).blockingGet();
        // Only the first album is listed; with no albums the list is empty.
        for (Media media : albums.isEmpty() ? new ArrayList<Media>() : albums.get(0).mediaUris) {
            pictures.add(media.uri);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pictures));
        list.setOnItemClickListener((parent, view, position, id) -> finishSingleMediaClick(pictures.get(position)));
        DrawerLayout drawerLayout = new DrawerLayout(this);
        drawerLayout.addView(list, new DrawerLayout.LayoutParams(-1, -1));
        drawerLayout.addView(new FrameLayout(this), new DrawerLayout.LayoutParams(-1, -1, Gravity.START));
        setContentView(drawerLayout);
        binding = new ActivityTedImagePickerBinding(drawerLayout);
    }

    private void finishSingleMediaClick(Uri uri) {
        // Activity.setResult is final, so the result is also kept here for TedRxOnActivityResult.
        resultCode = Activity.RESULT_OK;
        resultData = new Intent().putExtra(EXTRA_SELECTED_URI, uri);
        setResult(resultCode, resultData);
        finish();
    }

    /** The done button of a multiple selection: this picker picks one, so it ends with none. */
    public void onMultiMediaDone() {
        finish();
    }

    @Override
    public void finish() {
        // Hands over RESULT_CANCELED with null data unless a picture was tapped, so back and the
        // done button also end the waiting Single.
        TedRxOnActivityResult.onActivityResult(resultCode, resultData);
        super.finish();
    }

    /** Reads the picker's result. */
    public static final class Companion {
        public Uri getSelectedUri(Intent data) {
            return data == null ? null : data.getParcelableExtra(EXTRA_SELECTED_URI);
        }
    }
}
