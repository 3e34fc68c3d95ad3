/*
 * Queries the device media store for images or videos and emits the rows grouped into albums as a
 * Single. Rows are read once, newest first, and mapped to Media items. The items are grouped by
 * album name in first-seen order, then re-sorted by name without regard to case. One extra album
 * holding every item is placed at the front. On the normal path the cursor is closed before the
 * list is emitted, and exceptions inside the try go to onError.
 */
package app.messaging;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.ixvonia.jalrerio.R;

import app.room.RoomRepository;
import gun0912.tedimagepicker.builder.type.MediaType;
import gun0912.tedimagepicker.model.Album;
import gun0912.tedimagepicker.model.Media;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * TedImagePicker's album loader: subscribe() reads the two Object fields as MediaType and Context.
 */
public final class MediaLoaderSubscriber implements SingleOnSubscribe<List<Album>> {
    public final Object context;
    public final Object mediaType;

    /**
     * The constructor takes the media type first and the context second, the reverse of the order
     * in which the fields are declared.
     */
    public MediaLoaderSubscriber(Object mediaType, Object context) {
        this.mediaType = mediaType;
        this.context = context;
    }

    // Loads the device's media grouped into albums, with an "all" album first
    @Override
    public final void subscribe(SingleEmitter<List<Album>> emitter) {
        // These casts run before the try block. A wrong type is therefore thrown out of subscribe
        // rather than passed to emitter.onError by the catch below.
        MediaType mediaType = (MediaType) this.mediaType;
        Context context = (Context) this.context;
        RoomRepository.checkParameterNotNull(mediaType, "$mediaType");
        RoomRepository.checkParameterNotNull(context, "$context");
        try {
            // Ordinal 0 selects the image collection and 1 the video collection. Any other
            // constant throws NoWhenBranchMatchedException, which the catch turns into onError.
            int ordinal = mediaType.ordinal();
            Uri uri;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            RoomRepository.checkNotNullMessage(uri, "EXTERNAL_CONTENT_URI");
            // The column that names each row's album.
            String albumColumn = "bucket_display_name";
            List albumList = null;
            String[] projection = new String[]{"_id", "_data", "bucket_display_name", "date_added"};
            String selection = "_size > 0";
            // Below Android Q (API 29) the selection is dropped, so zero-size rows are included.
            // From Q on, only rows with _size > 0 come back.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                selection = null;
            }
            // Rows are sorted newest first by date_added. Every album list and the all-media list
            // keep that order, so each album's first entry is its newest item.
            Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, "date_added DESC");
            // A null cursor leaves albumList null, and the result becomes an empty list with no
            // combined album at all.
            if (cursor != null) {
                // The reader returns the same cursor while rows remain and null at the end, which
                // stops generateSequence. Each element is that one moving cursor, so every row
                // must be mapped before the next is read.
                Function0<Cursor> reader = () -> cursor.moveToNext() ? cursor : null;
                // The rows can be read once only.
                Sequence<Cursor> once = SequencesKt.generateSequence(reader);
                // A row with no album name maps to null.
                Function1<Cursor, Media> mapper = row -> {
                    String albumName = row.getString(row.getColumnIndexOrThrow(albumColumn));
                    // The item URI is the collection URI with the row's _id appended; for example,
                    // id 42 gives the collection URI followed by /42.
                    Uri mediaUri = ContentUris.withAppendedId(uri, row.getLong(row.getColumnIndexOrThrow("_id")));
                    return albumName == null ? null : new Media(albumName, mediaUri, row.getLong(row.getColumnIndexOrThrow("date_added")));
                };
                Sequence<Media> mapped = SequencesKt.map(once, mapper);
                // filterNotNull drops the rows without an album name before toList drains the
                // cursor. allMedia therefore holds only named items, newest first.
                List allMedia = SequencesKt.toList(SequencesKt.filterNotNull(mapped));
                // LinkedHashMap keeps albums in the order they are first seen while items are
                // grouped. The alphabetical sort happens afterwards.
                LinkedHashMap byAlbum = new LinkedHashMap<>();
                Iterator it = allMedia.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    String albumName = ((Media) item).albumName;
                    Object group = byAlbum.get(albumName);
                    if (group == null) {
                        group = new ArrayList<>();
                        byAlbum.put(albumName, group);
                    }
                    ((List) group).add(item);
                }
                // Albums are ordered by name, whatever its case. Names that differ only in case
                // merge, and the later list replaces the earlier one.
                TreeMap sortedMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                // putAll visits albums in first-seen order. For example, with "Camera" seen before
                // "camera", the kept key is "Camera" but the value is the list for "camera".
                sortedMap.putAll(byAlbum);
                ArrayList albums = new ArrayList<>(sortedMap.size());
                for (Map.Entry entry : (Set<Map.Entry>) sortedMap.entrySet()) {
                    String key = (String) entry.getKey();
                    // The thumbnail is the newest item of each album. A list is never empty here,
                    // because a group is created only when an item is about to be added to it.
                    Uri thumbnail = ((Media) ((List) entry.getValue()).get(0)).uri;
                    List value = (List) entry.getValue();
                    albums.add(new Album(key, thumbnail, value));
                }
                List sortedAlbums = CollectionsKt.toList(albums);
                String allAlbumName = context.getString(R.string.ted_image_picker_album_all);
                RoomRepository.checkNotNullMessage(allAlbumName, "context.getString(R.stri\u2026d_image_picker_album_all)");
                Media first;
                // getLastIndex is size minus one, so this branch runs whenever allMedia has at
                // least one item. With no items, a placeholder Media using Uri.EMPTY supplies the
                // cover.
                if (CollectionsKt.getLastIndex(allMedia) >= 0) {
                    first = (Media) allMedia.get(0);
                } else {
                    Uri empty = Uri.EMPTY;
                    RoomRepository.checkNotNullMessage(empty, "EMPTY");
                    first = new Media(allAlbumName, empty, 0L);
                }
                // The combined album comes first and carries every named item, followed by the
                // sorted albums. For example, items in albums B, a, B give [all(3), a(1), B(2)].
                albumList = CollectionsKt.mutableListOf(new Album[]{new Album(allAlbumName, first.uri, allMedia)});
                albumList.addAll(sortedAlbums);
            }
            if (albumList == null) {
                albumList = CollectionsKt.emptyList();
            }
            if (cursor != null) {
                cursor.close();
            }
            emitter.onSuccess(albumList);
        } catch (Exception e) {
            // Failures inside the try, such as the query or a missing column in
            // getColumnIndexOrThrow, end the Single with that exception.
            emitter.onError(e);
        }
    }
}
