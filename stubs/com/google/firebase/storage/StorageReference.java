// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * An object of the bucket. Uploads write its file at once; its download URL is that file's
 * file: Uri, and reading one of a missing object fails with ERROR_OBJECT_NOT_FOUND.
 */
public class StorageReference {
    public final Uri mStorageUri;
    public final FirebaseStorage mFirebaseStorage;

    public StorageReference(Uri storageUri, FirebaseStorage firebaseStorage) {
        this.mStorageUri = storageUri;
        this.mFirebaseStorage = firebaseStorage;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
        return new StorageReference(mStorageUri.buildUpon().appendEncodedPath(Uri.encode(child, "/")).build(), mFirebaseStorage);
    }

    public String getPath() {
        String path = mStorageUri.getPath();
        return path == null ? "" : path;
    }

    public String getName() {
        String path = getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public FirebaseStorage getStorage() {
        return mFirebaseStorage;
    }

    public UploadTask putBytes(byte[] bytes) {
        return putBytes(bytes, null);
    }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        return UploadTask.store(this, bytes, metadata);
    }

    public UploadTask putStream(InputStream stream) {
        return putStream(stream, null);
    }

    public UploadTask putStream(InputStream stream, StorageMetadata metadata) {
        try {
            // The whole stream is read into memory on the calling thread before any task exists,
            // while the library uploads it in chunks in the background.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return UploadTask.store(this, out.toByteArray(), metadata);
        } catch (IOException e) {
            return UploadTask.failed(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(notFound());
        }
        // A file: Uri is returned here, while the library returns an https download URL that
        // carries an access token.
        return Tasks.forResult(Uri.fromFile(file));
    }

    public Task<StorageMetadata> getMetadata() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(notFound());
        }
        Properties properties = new Properties();
        File metadataFile = mFirebaseStorage.metadataFile(getPath());
        if (metadataFile.isFile()) {
            try (FileInputStream in = new FileInputStream(metadataFile)) {
                properties.load(in);
            } catch (IOException e) {
                return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
            }
        }
        Map<String, String> custom = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith("custom.")) {
                custom.put(key.substring(7), properties.getProperty(key));
            }
        }
        return Tasks.forResult(new StorageMetadata(custom, properties.getProperty("contentType"), file.length()));
    }

    public Task<Void> delete() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(notFound());
        }
        file.delete();
        mFirebaseStorage.metadataFile(getPath()).delete();
        return Tasks.forResult(null);
    }

    void write(byte[] bytes, StorageMetadata metadata) throws IOException {
        File file = file();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        Properties properties = new Properties();
        if (metadata != null) {
            for (Map.Entry<String, String> entry : metadata.customMetadata().entrySet()) {
                properties.setProperty("custom." + entry.getKey(), entry.getValue());
            }
            if (metadata.getContentType() != null) {
                properties.setProperty("contentType", metadata.getContentType());
            }
        }
        File metadataFile = mFirebaseStorage.metadataFile(getPath());
        metadataFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(metadataFile)) {
            properties.store(out, null);
        }
    }

    private File file() {
        return mFirebaseStorage.objectFile(getPath());
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.", null);
    }

    @Override
    public String toString() {
        return "gs://" + mStorageUri.getAuthority() + getPath();
    }
}
