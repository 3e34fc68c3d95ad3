// Stand-in for Firebase Realtime Database's core.RepoInfo (com.google.firebase:firebase-database).
package com.google.firebase.database.core;

/** The host of one database. */
public final class RepoInfo {
    public final String host;
    public final boolean secure;

    public RepoInfo(String host, boolean secure) {
        this.host = host;
        this.secure = secure;
    }

    /**
     * This stub keeps no namespace, so equality rests on host and scheme alone.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RepoInfo && ((RepoInfo) o).host.equals(host) && ((RepoInfo) o).secure == secure;
    }

    @Override
    public int hashCode() {
        return host.hashCode() * 31 + (secure ? 1 : 0);
    }

    @Override
    public String toString() {
        return (secure ? "https://" : "http://") + host;
    }
}
