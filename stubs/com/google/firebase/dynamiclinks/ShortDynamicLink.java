// Stand-in for Firebase Dynamic Links' ShortDynamicLink (com.google.firebase:firebase-dynamic-links).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** A short link and the long link it stands for. */
public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
