// Stand-in for Firebase Realtime Database's core.EventRegistration (com.google.firebase:firebase-database):
// a listener on a query, with the view it last reported.
package com.google.firebase.database.core;

import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.Node;

/**
 * The repo calls {@link #update} after each change; the registration compares the query's view
 * with the one it last reported and tells its listener what changed. Two registrations are equal
 * when they hold the same listener on the same query.
 */
public abstract class EventRegistration {
    protected final Repo repo;
    protected final QuerySpec spec;
    protected Node lastView;

    protected EventRegistration(Repo repo, QuerySpec spec) {
        this.repo = repo;
        this.spec = spec;
    }

    public QuerySpec getQuerySpec() {
        return spec;
    }

    protected abstract Object getListener();

    /** Reports the difference between view and the last view reported. */
    protected abstract void raise(Node view);

    final void update(Node view) {
        if (lastView != null && lastView.equals(view)) {
            return;
        }
        Node previous = lastView;
        lastView = view;
        raise(previous, view);
    }

    protected void raise(Node previous, Node view) {
        raise(view);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EventRegistration && ((EventRegistration) o).getListener().equals(getListener())
                && ((EventRegistration) o).spec.equals(spec);
    }

    @Override
    public int hashCode() {
        return getListener().hashCode() * 31 + spec.hashCode();
    }
}
