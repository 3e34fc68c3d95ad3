// Stand-in for Firebase Storage's internal.Util (com.google.firebase:firebase-storage).
package com.google.firebase.storage.internal;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

/** Turns a bucket URL into a gs:// Uri. */
public final class Util {
    private Util() {
    }

    public static Uri normalize(String url) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!url.toLowerCase().startsWith("gs://")) {
            throw new IllegalArgumentException("Firebase Storage URLs must start with 'gs://'");
        }
        return Uri.parse(url);
    }
}
