package app.messaging;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.ixvonia.jalrerio.R;

import adsinternal.NoBranchMatchedException;
import app.room.RoomRepository;
import collections.CollectionUtils;
import functions.Producer;
import lists.EmptyItems;
import lists.ListUtils;
import media.Album;
import media.Media;
import mediastore.AlbumComparator;
import mediastore.CursorReader;
import mediastore.MediaMapper;
import mediastore.MediaQuery;
import mediatype.MediaType;
import rx.ResultEmitter;
import rx.ResultSource;
import rxsingle.ResultCreate.ResultSink;
import sequences.GeneratedSequence;
import sequences.ItemSequence;
import sequences.MappedSequence;
import sequences.NextValueFunction;
import sequences.NotNullSequence;
import sequences.OnceSequence;
import sequences.SequenceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * run() reads the two Object fields as MediaType and Context. The query subscription that R8 had
 * merged in here is app.messaging.ValueEventSubscriber.
 */
public final class MediaLoaderSubscriber implements ResultSource {
    public final Object context;
    public final Object mediaType;

    public MediaLoaderSubscriber(Object mediaType, Object context) {
        this.mediaType = mediaType;
        this.context = context;
    }

    // Loads the device's media grouped into albums, with an "all" album first
    @Override
    public final void run(ResultEmitter emitter) {
        MediaType mediaType = (MediaType) this.mediaType;
        Context context = (Context) this.context;
        RoomRepository.checkParameterNotNull(mediaType, "$mediaType");
        RoomRepository.checkParameterNotNull(context, "$context");
        try {
            // Ordinal 0 selects images and 1 selects videos. Any other ordinal throws, and the
            // catch below turns that into an emitter error.
            int ordinal = mediaType.ordinal();
            Uri uri;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoBranchMatchedException();
                }
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            RoomRepository.checkNotNullMessage(uri, "EXTERNAL_CONTENT_URI");
            // This sets a static field, so the value is shared by every user of MediaQuery.
            MediaQuery.albumColumn = "bucket_display_name";
            List list2 = null;
            String[] strArr = new String[]{"_id", "_data", "bucket_display_name", "date_added"};
            // The size filter applies only from API 29; older versions query every row.
            String str2 = "_size > 0";
            if (Build.VERSION.SDK_INT < 29) {
                str2 = null;
            }
            // Rows come newest first by date_added, and that order is kept in each album and in
            // the "all" album.
            Cursor query = context.getContentResolver().query(uri, strArr, str2, null, "date_added DESC");
            if (query != null) {
                CursorReader reader = new CursorReader(query);
                NextValueFunction nextValue = new NextValueFunction((Producer) reader);
                ItemSequence generated = new GeneratedSequence<>(reader, nextValue);
                // Wraps the sequence only when it is not already a OnceSequence.
                ItemSequence once = !(generated instanceof OnceSequence) ? new OnceSequence<>(generated) : generated;
                MediaMapper mapper = new MediaMapper(mediaType);
                MappedSequence mapped = new MappedSequence<>(once, mapper);
                // Rows that the mapper turns into null are dropped.
                List allMedia = SequenceUtils.toList(new NotNullSequence<>(mapped));
                // LinkedHashMap keeps first-seen album order, and each album's list keeps cursor
                // order.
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
                // Albums are reordered by AlbumComparator. Names that compare equal merge, and the
                // later list replaces the earlier one.
                TreeMap sortedMap = new TreeMap<>(AlbumComparator.INSTANCE);
                sortedMap.putAll(byAlbum);
                ArrayList albums = new ArrayList<>(sortedMap.size());
                for (Map.Entry entry : (Set<Map.Entry>) sortedMap.entrySet()) {
                    String key = (String) entry.getKey();
                    // The thumbnail is the album's newest item. Lists are never empty because each
                    // is created at its first add.
                    Uri thumbnail = ((Media) ((List) entry.getValue()).get(0)).uri;
                    List value = (List) entry.getValue();
                    albums.add(new Album(key, thumbnail, value));
                }
                List sortedAlbums = ListUtils.toList(albums);
                String string = context.getString(R.string.ted_image_picker_album_all);
                RoomRepository.checkNotNullMessage(string, "context.getString(R.stri\u2026d_image_picker_album_all)");
                Media first;
                // With no media, lastIndex is -1, so the "all" album gets an EMPTY-URI placeholder
                // item.
                if (CollectionUtils.lastIndex(allMedia) >= 0) {
                    first = (Media) allMedia.get(0);
                } else {
                    Uri empty = Uri.EMPTY;
                    RoomRepository.checkNotNullMessage(empty, "EMPTY");
                    first = new Media(string, empty, 0L);
                }
                // The "all" album always comes first, followed by the sorted albums.
                list2 = CollectionUtils.mutableListOf(new Album[]{new Album(string, first.uri, allMedia)});
                list2.addAll(sortedAlbums);
            }
            // A null cursor yields an empty list rather than an error.
            if (list2 == null) {
                list2 = EmptyItems.INSTANCE;
            }
            // The cursor is closed before the result is emitted.
            if (query != null) {
                query.close();
            }
            ((ResultSink) emitter).success(list2);
        } catch (Exception e) {
            ((ResultSink) emitter).error(e);
        }
    }
}
