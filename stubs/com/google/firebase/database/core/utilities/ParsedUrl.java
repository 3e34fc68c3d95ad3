// Stand-in for Firebase Realtime Database's core.utilities.ParsedUrl (com.google.firebase:firebase-database).
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoInfo;

/** A database URL split into its host and the path it names. */
public final class ParsedUrl {
    public RepoInfo repoInfo;
    public Path path;
}
