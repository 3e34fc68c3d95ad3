// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinksImpl (com.google.firebase:firebase-dynamic-links):
// short links built locally, without the links service.
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * A short link is the domain (domainUriPrefix, or the long link's own scheme and host) followed by
 * a code made from the long link, so one long link always gives the same short link.
 */
public final class FirebaseDynamicLinksImpl {
    public Task<ShortDynamicLink> createShortDynamicLink(Bundle builderParameters) {
        final Uri longLink = builderParameters.getParcelable("dynamicLink");
        String prefix = builderParameters.getString("domainUriPrefix");
        if (TextUtils.isEmpty(prefix)) {
            prefix = longLink.getScheme() + "://" + longLink.getAuthority();
        }
        String code = Long.toString(longLink.toString().hashCode() & 0xffffffffL, 36);
        final Uri shortLink = Uri.parse(prefix + "/" + code);
        return Tasks.<ShortDynamicLink>forResult(new ShortDynamicLink() {
            @Override
            public Uri getShortLink() {
                return shortLink;
            }

            @Override
            public Uri getPreviewLink() {
                return longLink.buildUpon().appendQueryParameter("d", "1").build();
            }
        });
    }
}
