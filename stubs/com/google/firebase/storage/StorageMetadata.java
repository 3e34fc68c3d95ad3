// Stand-in for Firebase Storage's StorageMetadata (com.google.firebase:firebase-storage).
package com.google.firebase.storage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** The content type and custom key-value metadata of a stored object. */
public class StorageMetadata {
    /**
     * Only the custom metadata, content type and size are kept; the library's metadata also
     * carries the object's name, bucket, generation and other fields.
     */
    private final Map<String, String> customMetadata;
    private final String contentType;
    private final long sizeBytes;

    StorageMetadata(Map<String, String> customMetadata, String contentType, long sizeBytes) {
        this.customMetadata = Collections.unmodifiableMap(new HashMap<>(customMetadata));
        this.contentType = contentType;
        this.sizeBytes = sizeBytes;
    }

    public String getCustomMetadata(String key) {
        return customMetadata.get(key);
    }

    public Set<String> getCustomMetadataKeys() {
        return customMetadata.keySet();
    }

    public String getContentType() {
        return contentType;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    Map<String, String> customMetadata() {
        return customMetadata;
    }

    /** Builds metadata to upload with an object. */
    public static class Builder {
        private final Map<String, String> customMetadata = new HashMap<>();
        private String contentType;

        public Builder setCustomMetadata(String key, String value) {
            customMetadata.put(key, value);
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(customMetadata, contentType, 0L);
        }
    }
}
