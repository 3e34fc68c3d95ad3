// Stand-in for Firebase Realtime Database's Query (com.google.firebase:firebase-database).
package com.google.firebase.database;

import com.google.firebase.database.core.ChildEventRegistration;
import com.google.firebase.database.core.EventRegistration;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.Node;

/** A location with an order, a range and a limit; listeners on it see only what it selects. */
public class Query {
    public final Repo repo;
    public final Path path;
    public final QueryParams params;
    public final boolean orderByCalled;

    public Query(Repo repo, Path path, QueryParams params, boolean orderByCalled) {
        this.repo = repo;
        this.path = path;
        this.params = params;
        this.orderByCalled = orderByCalled;
    }

    /**
     * A null child path is not checked here. Firebase throws for a null path.
     */
    public Query orderByChild(String path) {
        QueryParams p = order();
        p.index = QueryParams.INDEX_CHILD;
        p.indexChild = path;
        return new Query(repo, this.path, p, true);
    }

    public Query orderByKey() {
        QueryParams p = order();
        p.index = QueryParams.INDEX_KEY;
        return new Query(repo, path, p, true);
    }

    public Query orderByValue() {
        QueryParams p = order();
        p.index = QueryParams.INDEX_VALUE;
        return new Query(repo, path, p, true);
    }

    private QueryParams order() {
        if (orderByCalled) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        return params.copy();
    }

    public Query startAt(String value) {
        return bound(value, true, false);
    }

    public Query endAt(String value) {
        return bound(value, false, true);
    }

    public Query equalTo(String value) {
        return bound(value, true, true);
    }

    public Query equalTo(boolean value) {
        return bound(value, true, true);
    }

    public Query equalTo(double value) {
        return bound(value, true, true);
    }

    /**
     * Setting a bound that is already set just replaces it here. Firebase throws instead: startAt
     * or equalTo after a start, endAt or equalTo after an end.
     */
    private Query bound(Object value, boolean start, boolean end) {
        QueryParams p = params.copy();
        if (start) {
            p.hasStart = true;
            p.startValue = value;
        }
        if (end) {
            p.hasEnd = true;
            p.endValue = value;
        }
        return new Query(repo, path, p, orderByCalled);
    }

    public Query limitToFirst(int limit) {
        return limit(limit, QueryParams.ViewFrom.LEFT);
    }

    public Query limitToLast(int limit) {
        return limit(limit, QueryParams.ViewFrom.RIGHT);
    }

    private Query limit(int limit, QueryParams.ViewFrom viewFrom) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        if (params.hasLimit()) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        QueryParams p = params.copy();
        p.limit = limit;
        p.viewFrom = viewFrom;
        return new Query(repo, path, p, orderByCalled);
    }

    public QuerySpec getSpec() {
        return new QuerySpec(path, params);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addEventRegistration(new ValueEventRegistration(repo, listener, getSpec()));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        addEventRegistration(new ChildEventRegistration(repo, listener, getSpec()));
        return listener;
    }

    /** The listener hears the current value once and is then removed. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        addEventRegistration(new ValueEventRegistration(repo, listener, getSpec()) {
            @Override
            protected void raise(Node view) {
                removeEventRegistration(this);
                super.raise(view);
            }
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        removeEventRegistration(new ValueEventRegistration(repo, listener, getSpec()));
    }

    public void removeEventListener(ChildEventListener listener) {
        removeEventRegistration(new ChildEventRegistration(repo, listener, getSpec()));
    }

    public void addEventRegistration(EventRegistration registration) {
        repo.addEventCallback(registration);
    }

    public void removeEventRegistration(EventRegistration registration) {
        repo.removeEventCallback(registration);
    }
}
