/*
 * Declares setters only: the icon and texts arrive as plain strings, the icon as an image URL,
 * separately from the NativeAd object passed to setNativeAd.
 */
package app.ui2;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native ad row in a chat: its icon, headline, body and advertiser, and the ad itself.
 */
public interface AdRowView {

    void setIcon(final String imageUrl);

    void setNativeAd(final NativeAd nativeAd);

    void setBody(final String body);

    void setHeadline(final String headline);

    void setAdvertiser(final String advertiser);
}
