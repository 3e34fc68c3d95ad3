/*
 * Performs a multi-path database update as a Completable, using the database's internal write
 * classes. Each map entry becomes a validated Node keyed by its relative Path. The sorted paths
 * are checked so that no adjacent pair has an ancestor before a descendant, then merged into one
 * CompoundWrite that is scheduled on the repo. The resulting task's success completes the emitter,
 * and its failure goes to EmitterFailureListener.
 */
package app.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.CompoundWrite;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.Pair;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;
import com.google.firebase.database.snapshot.PriorityUtilities;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

public final class UpdateChildrenSubscriber implements CompletableOnSubscribe {
    public final DatabaseReference reference;
    public final Map updateMap;

    public UpdateChildrenSubscriber(DatabaseReference reference, Map map) {
        this.reference = reference;
        this.updateMap = map;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        DatabaseReference reference = this.reference;
        Map map = this.updateMap;
        Intrinsics.checkNotNullParameter(reference, "$this_updateChildrenCompletable");
        Intrinsics.checkNotNullParameter(map, "$map");
        // Custom objects are converted to maps, lists and primitives. The assert holds because the
        // input is itself a Map.
        Object plainValues = CustomClassMapper.convertToPlainJavaTypes(map);
        Utilities.hardAssert(plainValues instanceof Map);
        Map plainMap = (Map) plainValues;
        Path basePath = reference.path;
        Pattern pattern = Validation.INVALID_PATH_REGEX;
        TreeMap<Path, Node> treeMap = new TreeMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) plainMap.entrySet()) {
            // Each key is a path relative to this reference, such as "users/u1/name", and slashes
            // in it reach deeper children.
            Path childPath = new Path((String) entry.getKey());
            Object value = entry.getValue();
            // Validation uses the full path from this reference's location, so the path and value
            // rules apply to where the data will really be written.
            ValidationPath.validateWithObject(basePath.child(childPath), value);
            String lastKey = "";
            // An empty key gives an empty Path. lastKey then stays empty, and none of the
            // reserved-name checks match.
            if (!childPath.isEmpty()) {
                lastKey = childPath.getBack().asString();
            }
            // This exception is thrown from subscribe, so Completable.create turns it into onError
            // and nothing is written.
            if (lastKey.equals(".sv") || lastKey.equals(".value")) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Path '");
                stringBuilder.append(childPath);
                stringBuilder.append("' contains disallowed child name: ");
                stringBuilder.append(lastKey);
                throw new DatabaseException(stringBuilder.toString());
            }
            Node node;
            // A key ending in .priority is parsed as a priority rather than as ordinary data.
            if (lastKey.equals(".priority")) {
                node = PriorityUtilities.parsePriority(childPath, value);
            } else {
                node = NodeUtilities.NodeFromJSON(value);
            }
            Validation.validateWritableObject(value);
            treeMap.put(childPath, node);
        }
        // Paths are sorted, so an ancestor always comes right before its descendants
        Path previous = null;
        for (Path current : treeMap.keySet()) {
            // TreeMap iterates keys in strictly ascending order, so this assert only guards that
            // invariant.
            Utilities.hardAssert(previous == null || previous.compareTo(current) < 0);
            // Only neighbouring paths are compared. For example, "a" followed by "a/b" throws,
            // because "a" contains "a/b".
            if (previous != null && previous.contains(current)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Path '");
                stringBuilder.append(previous);
                stringBuilder.append("' is an ancestor of '");
                stringBuilder.append(current);
                stringBuilder.append("' in an update.");
                throw new DatabaseException(stringBuilder.toString());
            }
            previous = current;
        }
        // All the validated nodes are combined into a single CompoundWrite keyed by relative path.
        final CompoundWrite merge = CompoundWrite.fromPathMerge(treeMap);
        // wrapOnComplete(null) yields a Task and the completion listener that settles it. The
        // listener goes to the repo, and the Task drives the emitter.
        final Pair<Task<Void>, DatabaseReference.CompletionListener> completion = Utilities.wrapOnComplete(null);
        final DatabaseReference target = reference;
        final Map update = plainMap;
        // scheduleNow runs the write on the repo's own thread, so subscribe can return before the
        // update is applied.
        reference.repo.scheduleNow(new Runnable() {
            @Override
            public void run() {
                target.repo.updateChildren(target.path, merge, completion.getSecond(), update);
            }
        });
        // A Task runs listeners added even after it has settled, so attaching them after
        // scheduling does not miss a fast completion.
        completion.getFirst().addOnSuccessListener(new UpdateChildrenCompleteListener(emitter)).addOnFailureListener(new EmitterFailureListener(emitter));
    }
}
