package reflection;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.x0;

import ee.ca_2;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kg.r_2;

import me.f1_2;
import me.g1;
import me.h1_2;

import model.Message2;

import pg.b0;
import pg.t_2;

import app.messaging.c0_2;
import app.messaging.d0;
import app.messaging.e0_2;
import app.messaging.f0_2;
import app.messaging.g0_2;
import app.messaging.h0_2;
import app.messaging.i0_2;
import app.messaging.j0_2;
import app.messaging.k0;
import app.messaging.s;

public class FirebaseHelpers implements sk.a_2, f1_2 {
    public static final FirebaseHelpers instance = new FirebaseHelpers();

    public static final kg.h_2 getDatabase() {
        ag.d_2 app = ag.d_2.d();
        app.a();
        String url = app.c.c;
        if (url == null) {
            app.a();
            if (app.c.g == null) {
                throw new kg.d_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder().append("https://");
            app.a();
            url = x0.f(builder, app.c.g, "-default-rtdb.firebaseio.com");
        }
        kg.k_2 database;
        // The lookup by URL is serialized on the class. A URL with a path is rejected because it
        // must point to the database root.
        synchronized (kg.k_2.class) {
            if (TextUtils.isEmpty(url)) {
                throw new kg.d_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            kg.l_2 component = app.b(kg.l_2.class);
            hd.q.k(component, "Firebase Database component is not present.");
            sg.f_2 parsedUrl = sg.l_2.d(url);
            if (!parsedUrl.b.isEmpty()) {
                throw new kg.d_2("Specified Database URL '" + url + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + parsedUrl.b.toString());
            }
            database = component.a(parsedUrl.a);
        }
        // The repo is created at most once per instance, under that instance's lock, even when
        // callers race.
        synchronized (database) {
            if (database.c == null) {
                Objects.requireNonNull(database.a);
                database.c = b0.a(database.b, database.a, database);
            }
        }
        return new kg.h_2(database.c, pg.j_2.C);
    }

    public static final Message2 toChatMessage(kg.b_2 snapshot) {
        f4.c_2.x(snapshot, "<this>");
        r_2 reference = snapshot.b;
        pg.j_2 parentPath = reference.b.n();
        kg.h_2 parent;
        if (parentPath != null) {
            t_2 repo = reference.a;
            parent = new kg.h_2(repo, parentPath);
        } else {
            parent = null;
        }
        if (parent == null) {
            sg.m_2.b("originalMessageId");
        } else {
            sg.m_2.a("originalMessageId");
        }
        // The id is taken from originalMessageId when that child is non-empty, and otherwise from
        // the snapshot's key.
        String messageId = !snapshot.a.z.M0(new pg.j_2("originalMessageId")).isEmpty() ? snapshot.a("originalMessageId").e(new c0_2())
                : snapshot.d();
        String value = snapshot.a("value").e(new d0());
        String userUid = snapshot.a("userUid").e(new e0_2());
        Long creationDate = snapshot.a("creationDate").e(new f0_2());
        Integer status = snapshot.a("status").e(new g0_2());
        Integer type = snapshot.a("type").e(new h0_2());
        Double latitude = snapshot.a("latitude").e(new i0_2());
        Double longitude = snapshot.a("longitude").e(new j0_2());
        String gifId = snapshot.a("GIFId").e(new k0());
        String replyMessageId = snapshot.a("replyMessageId").e(new w8.b0());
        f4.c_2.v(messageId);
        // A missing value gives empty text. Unboxing creationDate or status throws when either
        // field is missing.
        String text = value == null ? "" : value;
        f4.c_2.v(userUid);
        f4.c_2.v(creationDate);
        long creationTime = creationDate;
        f4.c_2.v(status);
        int statusValue = status;
        // A missing type defaults to 1.
        int typeValue = type != null ? type.intValue() : 1;
        Message2 message = new Message2(messageId, text, userUid, creationTime, statusValue, typeValue);
        // Coordinates, the GIF id and the reply id are optional and may stay null.
        message.latitude = latitude;
        message.longitude = longitude;
        message.gifId = gifId;
        message.replyMessageId = replyMessageId;
        return message;
    }

    public static final sj.i_2 observeValueEvents(r_2 query) {
        // The subscriber and the cleanup share this one holder, so whatever the subscriber stores
        // in it is visible to the cleanup.
        ObjectRef listenerRef = new ObjectRef<>();
        w8.k_2 subscriber = new w8.k_2(listenerRef, query);
        fk.b_2 created = new fk.b_2<>(subscriber);
        w8.r_2 cleanup = new w8.r_2(query, listenerRef);
        return new fk.d_2<>(created, cleanup);
    }

    public static final sj.i_2 observeChildEvents(r_2 query) {
        ObjectRef listenerRef = new ObjectRef<>();
        w8.j_2 subscriber = new w8.j_2(listenerRef, query);
        fk.b_2 created = new fk.b_2<>(subscriber);
        w8.q cleanup = new w8.q(listenerRef, query);
        return new fk.d_2<>(created, cleanup);
    }

    public static final sj.o_2 observeSingleValueEvent(r_2 query) {
        ObjectRef listenerRef = new ObjectRef<>();
        w8.n_2 subscriber = new w8.n_2(listenerRef, query);
        gk.a_2 created = new gk.a_2<>(subscriber);
        s cleanup = new s(query, listenerRef);
        return new gk.c_2<>(created, cleanup);
    }

    public static final uh.i_2 getStorageReference(String childName) {
        f4.c_2.x(childName, "<this>");
        ag.d_2 app = ag.d_2.d();
        app.a();
        String bucket = app.c.f;
        uh.b_2 storage;
        // With no bucket configured, storage is created with null, and an empty bucket name then
        // fails below.
        if (bucket == null) {
            storage = uh.b_2.c(app, null);
        } else {
            try {
                app.a();
                storage = uh.b_2.c(app, vh.f_2.c("gs://" + app.c.f));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                // The parse failure is rethrown without its cause, which is only logged.
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        if (TextUtils.isEmpty(storage.d)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri uri = new Uri.Builder().scheme("gs").authority(storage.d).path("/").build();
        hd.q.k(uri, "uri must not be null");
        String bucketName = storage.d;
        hd.q.b(TextUtils.isEmpty(bucketName) || uri.getAuthority().equalsIgnoreCase(bucketName),
                "The supplied bucketname does not match the storage bucket of the current instance.");
        uh.i_2 root = new uh.i_2(uri, storage);
        // An empty child name is rejected. A name made only of slashes passes, normalizes to ""
        // and yields the root path.
        hd.q.b(!TextUtils.isEmpty(childName), "childName cannot be null or empty");
        // For example, "/users//a b.jpg" becomes "users/a%20b.jpg" before it is appended.
        String normalized = ReflectionHelpers.normalizePath(childName);
        Uri childUri = root.z.buildUpon().appendEncodedPath(ReflectionHelpers.encodePath(normalized)).build();
        return new uh.i_2(childUri, root.A);
    }

    /**
     * A missing key or unparsable text returns Long.MIN_VALUE + 1. A value that is not a String
     * throws ClassCastException.
     */
    public static long getLong(Map map, String key) {
        try {
            String text = (String) map.get(key);
            if (text != null) {
                return Long.parseLong(text);
            }
        } catch (NumberFormatException e) {
        }
        return -9223372036854775807L;
    }

    /**
     * The argument must be a ClassBasedDeclarationContainer. Primitive classes map to their
     * wrappers, such as int to Integer and void to Void, and other classes are returned as they
     * are.
     */
    public static final Class toJavaObjectType(il.a_2 kClass) {
        f4.c_2.x(kClass, "<this>");
        Class cls = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!cls.isPrimitive()) {
            return cls;
        }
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

    /**
     * The high and low 32 bits are folded together. For example, 1L << 32 gives 1.
     */
    public static int hashLong(long value) {
        return (int) (value ^ value >>> 32);
    }

    // Adds a no-op animator spanning the longest child so the set lasts at least that long.
    public static void playTogether(AnimatorSet set, List list) {
        int size = list.size();
        long totalDuration = 0L;
        for (int index = 0; index < size; index++) {
            Animator animator = (Animator) list.get(index);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        // The duration is the maximum of duration plus delay. Children of 300 ms with a 100 ms
        // delay and 500 ms with no delay give 500. An empty list gives 0.
        Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(totalDuration);
        // The caller's list is changed by inserting at index 0, and an unmodifiable list throws
        // here.
        list.add(0, animator);
        set.playTogether(list);
    }

    public static y8.j_2 createInstance(com.facebook.imageutils.c_2 module) {
        Objects.requireNonNull(module);
        return new x8.x0();
    }

    public static final sj.a_2 toCompletableObservable(re.i_2 task) {
        b9.c0_2 subscriber = new b9.c0_2(task);
        return new bk.c_2(subscriber);
    }

    public static final kg.h_2 getDatabaseByUrl(String str) {
        f4.c_2.x(str, "<this>");
        return getDatabase().o(str);
    }

    public static final sj.o_2 toSingle(re.i_2 task) {
        w8.o_2 subscriber = new w8.o_2(task, 0);
        return new gk.a_2<>(subscriber);
    }

    public static final sj.a_2 setValue(kg.h_2 reference, Object value) {
        f4.c_2.x(value, "value");
        w8.g_2 subscriber = new w8.g_2(reference, value);
        return new bk.c_2(subscriber);
    }

    public static final sj.a_2 updateChildren(kg.h_2 reference, Map map) {
        w8.h_2 subscriber = new w8.h_2(reference, map);
        return new bk.c_2(subscriber);
    }

    @Override
    public Object zza_2() {
        g1<Long> flag = h1_2.b;
        return (int) ca_2.A.zza().z();
    }

    public static final sj.o_2 getMetadata(uh.i_2 reference) {
        w8.m_2 subscriber = new w8.m_2(reference, 0);
        return new gk.a_2<>(subscriber);
    }
}
