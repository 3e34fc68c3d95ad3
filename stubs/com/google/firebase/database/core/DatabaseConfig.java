// Stand-in for Firebase Realtime Database's core.DatabaseConfig (com.google.firebase:firebase-database).
package com.google.firebase.database.core;

/** The settings of one database instance; the stand-in has none. */
public final class DatabaseConfig {
}
