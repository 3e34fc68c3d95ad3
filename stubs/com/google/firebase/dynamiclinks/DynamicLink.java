// Stand-in for Firebase Dynamic Links' DynamicLink (com.google.firebase:firebase-dynamic-links).
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

/** A link to build; its parameters are kept in a Bundle, as the links service takes them. */
public final class DynamicLink {
    private DynamicLink() {
    }

    /** Collects the link's parameters. */
    public static final class Builder {
        public final FirebaseDynamicLinksImpl firebaseDynamicLinksImpl;
        public final Bundle builderParameters = new Bundle();

        Builder(FirebaseDynamicLinksImpl impl, String apiKey) {
            this.firebaseDynamicLinksImpl = impl;
            builderParameters.putString("apiKey", apiKey);
        }

        public Builder setLink(Uri link) {
            builderParameters.putParcelable("dynamicLink", link);
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            builderParameters.putString("domainUriPrefix", prefix);
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return firebaseDynamicLinksImpl.createShortDynamicLink(builderParameters);
        }
    }
}
