// Stand-in for Firebase Realtime Database's FirebaseDatabase (com.google.firebase:firebase-database).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.DatabaseConfig;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.RepoInfo;
import com.google.firebase.database.core.RepoManager;

/** One database of an app; its repo is made on first use. */
public final class FirebaseDatabase {
    public final FirebaseApp app;
    public final RepoInfo repoInfo;
    public final DatabaseConfig config;
    public Repo repo;

    FirebaseDatabase(FirebaseApp app, RepoInfo repoInfo, DatabaseConfig config) {
        this.app = app;
        this.repoInfo = repoInfo;
        this.config = config;
    }

    public static FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        String url = app.getOptions().getDatabaseUrl();
        if (url == null) {
            url = "https://" + app.getOptions().getProjectId() + "-default-rtdb.firebaseio.com";
        }
        return app.get(FirebaseDatabaseComponent.class).get(com.google.firebase.database.core.utilities.Utilities.parseUrl(url).repoInfo);
    }

    public DatabaseReference getReference() {
        synchronized (this) {
            if (repo == null) {
                repo = RepoManager.createRepo(config, repoInfo, this);
            }
        }
        return new DatabaseReference(repo, Path.getEmptyPath());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
