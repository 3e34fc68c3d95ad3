// Stand-in for Firebase Realtime Database's GenericTypeIndicator (com.google.firebase:firebase-database).
package com.google.firebase.database;

/** Subclassed with a type argument to name the type that a value is read as. */
public abstract class GenericTypeIndicator<T> {
}
