/*
 * Connects to the Realtime Database and Storage of the default FirebaseApp and adapts their
 * callbacks to RxJava. getDatabase resolves the database URL, creates the repo on first use and
 * returns the root reference, which getReference extends. toChatMessage turns snapshots read from
 * those references into Message objects. Queries, Play Services tasks and writes are wrapped as
 * Observable, Single or Completable sources whose subscriber objects are invoked on each
 * subscription; the query wrappers share an ObjectRef with a cleanup task that runs when the
 * stream ends. The remaining methods are standalone utilities for storage paths, parsing, boxing,
 * hashing and animation timing.
 */
package reflection;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseDatabaseComponent;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoManager;
import com.google.firebase.database.core.utilities.ParsedUrl;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.internal.Util;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoFinally;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoFinally;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import model.Message;

import app.support.UserProfileRepository;
import domain.UserRepository;

import app.messaging.AttachChildListenerTask;
import app.messaging.ChildListenerSubscriber;
import app.messaging.DisplayNameTypeAdapter;
import app.messaging.DownloadUriSubscriber;
import app.messaging.EmailTypeAdapter;
import app.messaging.IndexTypeAdapter;
import app.messaging.CountTypeAdapter;
import app.messaging.PhotoUrlTypeAdapter;
import app.messaging.RatioTypeAdapter;
import app.messaging.RemoveSingleValueListenerTask;
import app.messaging.RemoveValueListenerTask;
import app.messaging.ScoreTypeAdapter;
import app.messaging.SingleValueSubscriber;
import app.messaging.TaskCompletableSubscriber;
import app.messaging.TaskSingleSubscriber;
import app.messaging.TimestampTypeAdapter;
import app.messaging.TokenTypeAdapter;
import app.messaging.UpdateChildrenSubscriber;
import app.messaging.UpdateValueSubscriber;
import app.messaging.UserNameTypeAdapter;
import app.messaging.ValueEventSubscriber;

public class FirebaseHelpers {
    /**
     * Shared instance; every method here is static and the class keeps no instance state.
     */
    public static final FirebaseHelpers instance = new FirebaseHelpers();

    public static final DatabaseReference getDatabase() {
        FirebaseApp app = FirebaseApp.getInstance();
        app.checkNotDeleted();
        String url = app.getOptions().getDatabaseUrl();
        if (url == null) {
            app.checkNotDeleted();
            if (app.getOptions().getProjectId() == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder().append("https://");
            app.checkNotDeleted();
            url = builder.append(app.getOptions().getProjectId()).append("-default-rtdb.firebaseio.com").toString();
        }
        FirebaseDatabase database;
        // Lookups through the database component are serialized on the class lock. A URL that
        // names a path below the root is rejected rather than silently trimmed.
        synchronized (FirebaseDatabase.class) {
            if (TextUtils.isEmpty(url)) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            FirebaseDatabaseComponent component = app.get(FirebaseDatabaseComponent.class);
            Preconditions.checkNotNull(component, "Firebase Database component is not present.");
            ParsedUrl parsedUrl = Utilities.parseUrl(url);
            if (!parsedUrl.path.isEmpty()) {
                throw new DatabaseException("Specified Database URL '" + url + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + parsedUrl.path.toString());
            }
            database = component.get(parsedUrl.repoInfo);
        }
        // The repo is created at most once per database instance, under that instance's lock, the
        // first time any caller needs it.
        synchronized (database) {
            if (database.repo == null) {
                Objects.requireNonNull(database.repoInfo);
                database.repo = RepoManager.createRepo(database.config, database.repoInfo, database);
            }
        }
        // Each call returns a fresh reference to the root path, so callers add children to it.
        return new DatabaseReference(database.repo, Path.getEmptyPath());
    }

    public static final Message toChatMessage(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "<this>");
        // The parent reference is used only to choose root or non-root validation for the constant
        // child key below.
        Query reference = snapshot.query;
        Path parentPath = reference.path.getParent();
        DatabaseReference parent;
        if (parentPath != null) {
            parent = new DatabaseReference(reference.repo, parentPath);
        } else {
            parent = null;
        }
        if (parent == null) {
            Validation.validateRootPathString("originalMessageId");
        } else {
            Validation.validatePathString("originalMessageId");
        }
        // The id is the stored originalMessageId when that child exists, otherwise the snapshot's
        // own key.
        String messageId = !snapshot.node.getNode().getChild(new Path("originalMessageId")).isEmpty() ? snapshot.child("originalMessageId").getValue(new DisplayNameTypeAdapter())
                : snapshot.getKey();
        String value = snapshot.child("value").getValue(new EmailTypeAdapter());
        String userUid = snapshot.child("userUid").getValue(new PhotoUrlTypeAdapter());
        Long creationDate = snapshot.child("creationDate").getValue(new TimestampTypeAdapter());
        Integer status = snapshot.child("status").getValue(new CountTypeAdapter());
        Integer type = snapshot.child("type").getValue(new IndexTypeAdapter());
        Double latitude = snapshot.child("latitude").getValue(new RatioTypeAdapter());
        Double longitude = snapshot.child("longitude").getValue(new ScoreTypeAdapter());
        String gifId = snapshot.child("GIFId").getValue(new TokenTypeAdapter());
        String replyMessageId = snapshot.child("replyMessageId").getValue(new UserNameTypeAdapter());
        // Throws when the chosen id is null, so no Message is built without an id.
        Intrinsics.checkNotNull(messageId);
        // A missing value gives empty text; a missing userUid, creationDate or status gives "", 0
        // and 0, so one incomplete message does not end a stream of messages.
        String text = value == null ? "" : value;
        String author = userUid == null ? "" : userUid;
        long creationTime = creationDate == null ? 0L : creationDate;
        int statusValue = status == null ? 0 : status;
        // A missing type falls back to 1, not 0.
        int typeValue = type != null ? type.intValue() : 1;
        Message message = new Message(messageId, text, author, creationTime, statusValue, typeValue);
        // Coordinates, the GIF id and the reply id are optional and may stay null. Message keeps
        // the GIF id in thumbnail and the replied message's key in mediaUrl.
        message.latitude = latitude;
        message.longitude = longitude;
        message.thumbnail = gifId;
        message.mediaUrl = replyMessageId;
        return message;
    }

    public static final Observable observeValueEvents(Query query) {
        // The same holder goes to the subscriber and to the cleanup task, so the cleanup sees
        // whatever the subscriber stores in it.
        ObjectRef listenerRef = new ObjectRef<>();
        ValueEventSubscriber subscriber = new ValueEventSubscriber(listenerRef, query);
        ObservableCreate created = new ObservableCreate<>(subscriber);
        RemoveValueListenerTask cleanup = new RemoveValueListenerTask(query, listenerRef);
        // ObservableDoFinally runs the cleanup once, after completion, error or disposal
        // downstream.
        return new ObservableDoFinally<>(created, cleanup);
    }

    public static final Observable observeChildEvents(Query query) {
        ObjectRef listenerRef = new ObjectRef<>();
        ChildListenerSubscriber subscriber = new ChildListenerSubscriber(listenerRef, query);
        ObservableCreate created = new ObservableCreate<>(subscriber);
        // Same shape as observeValueEvents: one holder is shared by the subscriber and by the task
        // run when the stream ends.
        AttachChildListenerTask cleanup = new AttachChildListenerTask(listenerRef, query);
        return new ObservableDoFinally<>(created, cleanup);
    }

    public static final Single observeSingleValueEvent(Query query) {
        ObjectRef listenerRef = new ObjectRef<>();
        SingleValueSubscriber subscriber = new SingleValueSubscriber(listenerRef, query);
        SingleCreate created = new SingleCreate<>(subscriber);
        RemoveSingleValueListenerTask cleanup = new RemoveSingleValueListenerTask(query, listenerRef);
        // As with the observables, the cleanup runs once the Single succeeds, fails or is
        // disposed.
        return new SingleDoFinally<>(created, cleanup);
    }

    public static final StorageReference getStorageReference(String childName) {
        Intrinsics.checkNotNullParameter(childName, "<this>");
        FirebaseApp app = FirebaseApp.getInstance();
        app.checkNotDeleted();
        String bucket = app.getOptions().getStorageBucket();
        FirebaseStorage storage;
        if (bucket == null) {
            storage = FirebaseStorage.getInstanceImpl(app, null);
        } else {
            try {
                app.checkNotDeleted();
                storage = FirebaseStorage.getInstanceImpl(app, Util.normalize("gs://" + app.getOptions().getStorageBucket()));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        // An instance without a bucket name cannot build a root URI, so the call stops here.
        if (TextUtils.isEmpty(storage.mBucketName)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri uri = new Uri.Builder().scheme("gs").authority(storage.mBucketName).path("/").build();
        Preconditions.checkNotNull(uri, "uri must not be null");
        String bucketName = storage.mBucketName;
        Preconditions.checkArgument(TextUtils.isEmpty(bucketName) || uri.getAuthority().equalsIgnoreCase(bucketName),
                "The supplied bucketname does not match the storage bucket of the current instance.");
        StorageReference root = new StorageReference(uri, storage);
        // childName must be non-empty. It is then normalized and encoded, e.g. "/images//a b.png"
        // becomes "images/a b.png", then "images/a%20b.png", and is appended to the root.
        Preconditions.checkArgument(!TextUtils.isEmpty(childName), "childName cannot be null or empty");
        String normalized = ReflectionHelpers.normalizePath(childName);
        Uri childUri = root.mStorageUri.buildUpon().appendEncodedPath(ReflectionHelpers.encodePath(normalized)).build();
        // The child keeps the root's storage instance.
        return new StorageReference(childUri, root.mFirebaseStorage);
    }

    public static long getLong(Map map, String key) {
        try {
            // Values must be Strings, or the cast throws outside the catch. A missing key, a null
            // value or unparsable text gives the fixed fallback below instead of an error.
            String text = (String) map.get(key);
            if (text != null) {
                return Long.parseLong(text);
            }
        } catch (NumberFormatException e) {
        }
        return -9223372036854775807L;
    }

    public static final Class toJavaObjectType(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        // The cast requires a KClass that implements this package's
        // ClassBasedDeclarationContainer, such as ClassReferenceImpl.
        Class cls = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!cls.isPrimitive()) {
            return cls;
        }
        // Primitive classes map to their wrapper, e.g. int gives Integer.class and void gives
        // Void.class; non-primitive classes were already returned unchanged.
        switch (cls.getName()) {
            case "double":
                cls = Double.class;
                break;
            case "int":
                cls = Integer.class;
                break;
            case "byte":
                cls = Byte.class;
                break;
            case "char":
                cls = Character.class;
                break;
            case "long":
                cls = Long.class;
                break;
            case "void":
                cls = Void.class;
                break;
            case "boolean":
                cls = Boolean.class;
                break;
            case "float":
                cls = Float.class;
                break;
            case "short":
                cls = Short.class;
                break;
            default:
                break;
        }
        return cls;
    }

    public static int hashLong(long value) {
        // Folds the high 32 bits into the low 32 by XOR; for example (1L << 32) | 5 gives 1 ^ 5 =
        // 4.
        return (int) (value ^ value >>> 32);
    }

    // Adds a no-op animator spanning the longest child so the set lasts at least that long.
    public static void playTogether(AnimatorSet set, List list) {
        // The list is modified: it must be mutable, and it gains one animator at the front.
        int size = list.size();
        long totalDuration = 0L;
        for (int index = 0; index < size; index++) {
            Animator animator = (Animator) list.get(index);
            long startDelay = animator.getStartDelay();
            // Each child's end time is its start delay plus its duration; children at 100 + 300
            // and 0 + 200 give a spacer of 400.
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(totalDuration);
        list.add(0, animator);
        set.playTogether(list);
    }

    /** The users repository for the DI module. */
    public static UserRepository createUserRepository(Object module) {
        // A null module throws; each call builds a new repository.
        Objects.requireNonNull(module);
        return new UserProfileRepository();
    }

    public static final Completable toCompletable(Task task) {
        // CompletableCreate invokes the subscriber once per subscription, so nothing is done until
        // someone subscribes.
        TaskCompletableSubscriber subscriber = new TaskCompletableSubscriber(task);
        return new CompletableCreate(subscriber);
    }

    public static final DatabaseReference getReference(String path) {
        Intrinsics.checkNotNullParameter(path, "<this>");
        // Resolves the database on every call and appends the path to its root reference.
        return getDatabase().child(path);
    }

    public static final Single toSingle(Task task) {
        // Like toCompletable, the subscriber is invoked once for each subscription to the Single.
        TaskSingleSubscriber subscriber = new TaskSingleSubscriber(task);
        return new SingleCreate<>(subscriber);
    }

    public static final Completable setValue(DatabaseReference reference, Object value) {
        // Only the value is null-checked here; the subscriber is invoked only when the Completable
        // is subscribed.
        Intrinsics.checkNotNullParameter(value, "value");
        UpdateValueSubscriber subscriber = new UpdateValueSubscriber(reference, value);
        return new CompletableCreate(subscriber);
    }

    public static final Completable updateChildren(DatabaseReference reference, Map map) {
        // Neither argument is checked here; both go to the subscriber as given.
        UpdateChildrenSubscriber subscriber = new UpdateChildrenSubscriber(reference, map);
        return new CompletableCreate(subscriber);
    }

    /** A Single of the reference's download URL. */
    public static final Single getDownloadUrl(StorageReference reference) {
        // The subscriber is invoked only when the Single is subscribed.
        DownloadUriSubscriber subscriber = new DownloadUriSubscriber(reference);
        return new SingleCreate<>(subscriber);
    }
}
