// Stand-in for Firebase core's FirebaseOptions (com.google.firebase:firebase-common): the project's
// settings that the database, storage and links stand-ins read.
package com.google.firebase;

/** The project id, database URL, storage bucket and API key of one app. */
public final class FirebaseOptions {
    private final String apiKey;
    private final String databaseUrl;
    private final String projectId;
    private final String storageBucket;

    private FirebaseOptions(Builder builder) {
        this.apiKey = builder.apiKey;
        this.databaseUrl = builder.databaseUrl;
        this.projectId = builder.projectId;
        this.storageBucket = builder.storageBucket;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getStorageBucket() {
        return storageBucket;
    }

    /** Builds the options of an app. */
    public static final class Builder {
        private String apiKey;
        private String databaseUrl;
        private String projectId;
        private String storageBucket;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setDatabaseUrl(String databaseUrl) {
            this.databaseUrl = databaseUrl;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setStorageBucket(String storageBucket) {
            this.storageBucket = storageBucket;
            return this;
        }

        public FirebaseOptions build() {
            // Builds without checks, whereas Firebase rejects an empty API key and requires an
            // application ID, which this class has no field for.
            return new FirebaseOptions(this);
        }
    }
}
