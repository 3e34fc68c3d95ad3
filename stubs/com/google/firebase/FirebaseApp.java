// Stand-in for Firebase core's FirebaseApp (com.google.firebase:firebase-common): the default app of
// the process, its options and its components, all in process.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.database.FirebaseDatabaseComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The default app. {@link #initializeApp(Context)} takes the options from the string resources
 * project_id, firebase_database_url, google_storage_bucket and google_api_key when the app has
 * them, and otherwise names the project after the last part of the package name.
 */
public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private final FirebaseOptions options;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private boolean deleted;

    private FirebaseApp(Context context, FirebaseOptions options) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
        components.put(FirebaseDatabaseComponent.class, new FirebaseDatabaseComponent(this));
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Another Application object means a new process of the app (as under a test runner that
        // starts the app afresh for each test): that process starts with a new default app.
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different Application context replaces the default app, whereas Firebase returns the
        // existing default app whatever the context.
        if (defaultApp != null && defaultApp.applicationContext == application) {
            return defaultApp;
        }
        if (defaultApp != null) {
            defaultApp.delete();
        }
        String packageName = context.getPackageName();
        // Fills in defaults for missing resources, whereas Firebase's initializeApp(Context)
        // returns null when google_app_id is absent.
        String project = resource(context, "project_id", packageName.substring(packageName.lastIndexOf('.') + 1));
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setProjectId(project)
                .setDatabaseUrl(resource(context, "firebase_database_url", null))
                .setStorageBucket(resource(context, "google_storage_bucket", project + ".appspot.com"))
                .setApiKey(resource(context, "google_api_key", "local-api-key"))
                .build();
        return initializeApp(context, options);
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        if (defaultApp != null) {
            throw new IllegalStateException("FirebaseApp name [DEFAULT] already exists!");
        }
        defaultApp = new FirebaseApp(context, options);
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public String getName() {
        return "[DEFAULT]";
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    /** Throws once the app is deleted. */
    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** Deletes the app with its database, users and links; a later initializeApp starts afresh. */
    public void delete() {
        synchronized (FirebaseApp.class) {
            deleted = true;
            if (defaultApp == this) {
                defaultApp = null;
            }
        }
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        return defaultApp == null ? Collections.<FirebaseApp>emptyList() : Collections.singletonList(defaultApp);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> component) {
        return (T) components.get(component);
    }

    private static String resource(Context context, String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : fallback;
    }
}
