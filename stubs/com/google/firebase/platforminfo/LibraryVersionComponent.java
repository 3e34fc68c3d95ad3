// Stand-in for Firebase core's platforminfo.LibraryVersionComponent (com.google.firebase:firebase-common).
package com.google.firebase.platforminfo;

/** Library versions reported by Firebase components; the stand-in reports none. */
public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    /** Reads a version string from a context. */
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
