package app.messaging;

import app.room.RoomRepository;
import database.DataException;
import database.DataReference;
import database.UpdateChildrenTask;
import databasecore.DataPath;
import databasecore.MergeWrite;
import databasecore.WriteValidation;
import databasemapper.ClassMapper;
import databasenode.DataNode;
import databasenode.DataNodes;
import databaseutil.DataUtils;
import databaseutil.DataValidator;
import databaseutil.ResultPair;
import rx.CompletionSource;
import rx.Emitter;
import tasks.PendingTask;
import util.ErrorLogger;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Multi-path update exposed as a Completable. The map's keys are child paths relative to the
 * reference.
 */
public final class UpdateChildrenSubscriber implements CompletionSource {
    public final DataReference reference;
    public final Map updateMap;

    public UpdateChildrenSubscriber(DataReference reference, Map map) {
        this.reference = reference;
        this.updateMap = map;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        DataReference reference = this.reference;
        Map map = this.updateMap;
        RoomRepository.checkParameterNotNull(reference, "$this_updateChildrenCompletable");
        RoomRepository.checkParameterNotNull(map, "$map");
        // Values are converted to plain types first, and the result must still be a Map.
        Object plainValues = ClassMapper.toPlainTypes(map);
        DataUtils.assertTrue(plainValues instanceof Map);
        Map map2 = (Map) plainValues;
        DataPath basePath = reference.path;
        Pattern pattern = DataValidator.INVALID_PATH_PATTERN;
        // TreeMap sorts the paths, and two keys that parse to the same path keep only the last
        // value.
        TreeMap<DataPath, DataNode> treeMap = new TreeMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
            DataPath childPath = new DataPath((String) entry.getKey());
            Object value = entry.getValue();
            // Each value is validated against the full target path, which is the base path plus
            // the child path.
            WriteValidation.validateWritable(basePath.child(childPath), value);
            String str = "";
            // An empty child path gives an empty last key, which passes the name checks below.
            if (!childPath.isEmpty()) {
                str = childPath.back().key;
            }
            // ".sv" and ".value" may not be the last segment of an update key.
            if (str.equals(".sv") || str.equals(".value")) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Path '");
                stringBuilder.append(childPath);
                stringBuilder.append("' contains disallowed child name: ");
                stringBuilder.append(str);
                throw new DataException(stringBuilder.toString());
            }
            DataNode node;
            // A ".priority" key is parsed as a priority instead of an ordinary value.
            if (str.equals(".priority")) {
                node = ErrorLogger.parsePriority(childPath, value);
            } else {
                node = DataNodes.fromValue(value);
            }
            DataValidator.validateValue(value);
            treeMap.put(childPath, node);
        }
        // Paths are sorted, so an ancestor always comes right before its descendants
        DataPath previous = null;
        for (DataPath current : treeMap.keySet()) {
            DataUtils.assertTrue(previous == null || previous.compareTo(current) < 0);
            // Keys "a" and "a/b" throw here because "a" is an ancestor of "a/b"; keys "a/b" and
            // "a/c" are allowed.
            if (previous != null && previous.isAncestorOf(current)) {
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("Path '");
                stringBuilder3.append(previous);
                stringBuilder3.append("' is an ancestor of '");
                stringBuilder3.append(current);
                stringBuilder3.append("' in an update.");
                throw new DataException(stringBuilder3.toString());
            }
            previous = current;
        }
        // The write is scheduled on the repo, and its completion task drives the emitter.
        MergeWrite merge = MergeWrite.fromPathMap(treeMap);
        ResultPair completion = DataUtils.wrapCompletion();
        reference.repo.scheduleNow(new UpdateChildrenTask(reference, merge, completion, map2));
        ((PendingTask) completion.first).addSuccessListener(new UpdateChildrenCompleteListener(emitter)).addFailureListener(new EmitterFailureListener(emitter));
    }
}
