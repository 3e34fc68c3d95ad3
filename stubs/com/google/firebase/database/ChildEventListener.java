// Stand-in for Firebase Realtime Database's ChildEventListener (com.google.firebase:firebase-database).
package com.google.firebase.database;

/** Hears a query's children one by one, each with the key of the child before it. */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
