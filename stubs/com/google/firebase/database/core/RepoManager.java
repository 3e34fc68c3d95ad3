// Stand-in for Firebase Realtime Database's core.RepoManager (com.google.firebase:firebase-database).
package com.google.firebase.database.core;

import com.google.firebase.database.FirebaseDatabase;

/** Creates the repo of a database instance. */
public final class RepoManager {
    private RepoManager() {
    }

    public static Repo createRepo(DatabaseConfig config, RepoInfo info, FirebaseDatabase database) {
        return new Repo(info, config, database);
    }
}
