package app.support;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

/**
 * ExoPlayer MediaCodecUtil's decoder-score lambda: userUid holds the Format that getScore checks a
 * decoder against. (That library keeps its ScoreProvider interface package-private, so nothing
 * outside it can call this.)
 */
public final class FullImageLoader {
    public final Object userUid;

    public FullImageLoader(Object userUid) {
        this.userUid = userUid;
    }

    public final int getScore(Object arg8) {
        Format format = (Format)this.userUid;
        MediaCodecInfo decoderInfo = (MediaCodecInfo)arg8;
        // Returns -1 when the check throws DecoderQueryException, otherwise 1 for true and 0 for
        // false.
        int i = -1;
        try {
            i = decoderInfo.isFormatSupported(format) ? 1 : 0;
        }
        catch(MediaCodecUtil.DecoderQueryException unused) {
        }

        return i;
    }
}
