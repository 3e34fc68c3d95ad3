/*
 * Shared mapping instances for database reads. Kind 0 turns a ListOperation holding a message
 * snapshot into one holding a Message, and logs it. Kinds 1 and 2, used as a Function, turn a
 * wallpapers snapshot into a Single list of wallpapers, each built from its storage download URL.
 * The BiFunction apply ignores kind and pairs two Strings.
 */
package app.support;

import app.logging.ErrorLogger;
import com.google.firebase.database.DataSnapshot;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;
import java.util.Arrays;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import model.ListOperation;
import model.Message;
import reflection.FirebaseHelpers;

import java.util.ArrayList;

public final class SnapshotMapper implements Function, BiFunction {
    public static final SnapshotMapper operationMapper;
    public static final SnapshotMapper wallpapersMapper;
    public static final SnapshotMapper pairMapper;
    public final int kind;

    static {
        operationMapper = new SnapshotMapper(0);
        wallpapersMapper = new SnapshotMapper(1);
        pairMapper = new SnapshotMapper(2);
    }

    public SnapshotMapper(int kind) {
        this.kind = kind;
    }

    @Override  // BiFunction
    public final Object apply(Object first, Object second) {
        return new Pair<>((String)first, (String)second);
    }

    @Override  // Function
    public final Object apply(Object input) {
        switch(this.kind) {
            case 0: {
                ListOperation op = (ListOperation)input;
                Message message = FirebaseHelpers.toChatMessage((DataSnapshot)op.item);
                ErrorLogger.log("Operacion " + op.operation + " -> " + message);
                return new ListOperation<>(op.operation, message);
            }
            default: {
                Iterable<DataSnapshot> elements = ((DataSnapshot)input).getChildren();
                // Capacity is the child count when the children form a Collection, and 10
                // otherwise.
                ArrayList wallpaperLoads = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));
                // A child with no image path is skipped, so it does not break the list; the others
                // keep their order.
                for(DataSnapshot node : elements) {
                    String path = node.getValue(new WallpaperPathTypeRef());
                    if(path != null) {
                        // Wraps the download-URL Single for this path with WallpaperUrlMapper,
                        // which is given the node.
                        wallpaperLoads.add(new SingleMap<>(FirebaseHelpers.getDownloadUrl(FirebaseHelpers.getStorageReference(path)), new WallpaperUrlMapper(node)));
                    }
                }

                // zip waits for every load and fails if any one fails. With no loads at all,
                // RxJava's Iterable zip signals NoSuchElementException instead of producing an
                // empty list.
                return Single.zip(wallpaperLoads, new Function<Object[], List>() {
                    @Override
                    public List apply(Object[] wallpapers) {
                        // Results keep the order in which the loads were added.
                        return Arrays.asList(wallpapers);
                    }
                });
            }
        }
    }
}
