// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage): a bucket
// kept as files under the app's files folder, which holds the server's assets from the start.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The objects of bucket b live in files/firebase-storage/b/objects, their metadata beside. */
public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    public final FirebaseApp mApp;
    public final String mBucketName;

    private FirebaseStorage(FirebaseApp app, String bucketName) {
        this.mApp = app;
        this.mBucketName = bucketName;
    }

    public static FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        return getInstance(app);
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        String bucket = app.getOptions().getStorageBucket();
        try {
            return getInstanceImpl(app, bucket == null ? null : com.google.firebase.storage.internal.Util.normalize("gs://" + bucket));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.", e);
        }
    }

    public static synchronized FirebaseStorage getInstanceImpl(FirebaseApp app, Uri url) {
        String bucket = url != null ? url.getHost() : null;
        String key = System.identityHashCode(app) + "/" + bucket;
        FirebaseStorage storage = instances.get(key);
        if (storage == null) {
            storage = new FirebaseStorage(app, bucket);
            instances.put(key, storage);
        }
        return storage;
    }

    public FirebaseApp getApp() {
        return mApp;
    }

    public StorageReference getReference() {
        // A missing bucket name is not checked here, while the library throws
        // IllegalStateException when the app has no bucket.
        return new StorageReference(new Uri.Builder().scheme("gs").authority(mBucketName).path("/").build(), this);
    }

    /**
     * The server's own assets (the files under objects/ beside this class on the class path) are
     * in every bucket from the start.
     */
    File objectFile(String path) {
        // Objects are local files with no network, so an upload is visible at once and only within
        // this app's files.
        File file = new File(root(), "objects/" + path);
        try (InputStream asset = FirebaseStorage.class.getResourceAsStream("objects/" + path.replaceAll("^/+", ""))) {
            if (asset != null && !file.exists()) {
                file.getParentFile().mkdirs();
                Files.copy(asset, file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    File metadataFile(String path) {
        return new File(root(), "metadata/" + path + ".properties");
    }

    private File root() {
        return new File(mApp.getApplicationContext().getFilesDir(), "firebase-storage/" + mBucketName);
    }
}
