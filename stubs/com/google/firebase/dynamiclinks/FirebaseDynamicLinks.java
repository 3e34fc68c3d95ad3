// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (com.google.firebase:firebase-dynamic-links).
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

/** Builds links of the default app, with its API key. */
public final class FirebaseDynamicLinks {
    private final FirebaseDynamicLinksImpl impl = new FirebaseDynamicLinksImpl();
    private final String apiKey;

    private FirebaseDynamicLinks(String apiKey) {
        this.apiKey = apiKey;
    }

    public static FirebaseDynamicLinks getInstance() {
        // Each call returns a new object here, while the library returns the one instance held by
        // the default app.
        return new FirebaseDynamicLinks(FirebaseApp.getInstance().getOptions().getApiKey());
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return impl.getDynamicLink(intent);
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(impl, apiKey);
    }
}
