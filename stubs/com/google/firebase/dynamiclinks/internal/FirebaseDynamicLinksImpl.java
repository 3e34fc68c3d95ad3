// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinksImpl (com.google.firebase:firebase-dynamic-links):
// short links built locally, without the links service.
package com.google.firebase.dynamiclinks.internal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A short link is the domain (domainUriPrefix, or the long link's own scheme and host) followed by
 * a code made from the long link, so one long link always gives the same short link.
 */
public final class FirebaseDynamicLinksImpl {
    /** The long links of the short links made in this process, as the links service keeps them. */
    private static final Map<Uri, Uri> longLinks = new ConcurrentHashMap<>();

    public Task<ShortDynamicLink> createShortDynamicLink(Bundle builderParameters) {
        final Uri longLink = builderParameters.getParcelable("dynamicLink");
        String prefix = builderParameters.getString("domainUriPrefix");
        if (TextUtils.isEmpty(prefix)) {
            prefix = longLink.getScheme() + "://" + longLink.getAuthority();
        }
        // The code is made locally rather than by the links service: the link string's hash is
        // read as unsigned and written in base 36. For example, a hash of -1 gives 4294967295,
        // written as 1z141z3.
        String code = Long.toString(longLink.toString().hashCode() & 0xffffffffL, 36);
        final Uri shortLink = Uri.parse(prefix + "/" + code);
        longLinks.put(shortLink, longLink);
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

    /**
     * The deep link of the dynamic link that opened the app: a short link made here, or a long
     * link, whose deep link is its "link" parameter. The result is null when the intent carries
     * no dynamic link.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        Uri longLink = data != null && longLinks.containsKey(data) ? longLinks.get(data) : data;
        String deepLink = longLink != null && longLink.isHierarchical() ? longLink.getQueryParameter("link") : null;
        return Tasks.forResult(deepLink == null ? null : new PendingDynamicLinkData(Uri.parse(deepLink)));
    }
}
