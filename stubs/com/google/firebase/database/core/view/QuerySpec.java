// Stand-in for Firebase Realtime Database's core.view.QuerySpec (com.google.firebase:firebase-database).
package com.google.firebase.database.core.view;

import com.google.firebase.database.core.Path;

/** A location and the params of a query at it. */
public final class QuerySpec {
    private final Path path;
    private final QueryParams params;

    public QuerySpec(Path path, QueryParams params) {
        this.path = path;
        this.params = params;
    }

    public Path getPath() {
        return path;
    }

    public QueryParams getParams() {
        return params;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QuerySpec && ((QuerySpec) o).path.equals(path) && ((QuerySpec) o).params.equals(params);
    }

    @Override
    public int hashCode() {
        return path.hashCode() * 31 + params.hashCode();
    }
}
