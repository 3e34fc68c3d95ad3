/*
 * Holds one format and turns a decoder's support check for that format into an int score.
 */
package app.support;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

/**
 * ExoPlayer MediaCodecUtil's decoder-score lambda: format holds the Format that getScore checks a
 * decoder against. (That library keeps its ScoreProvider interface package-private, so nothing
 * outside it can call this.)
 */
public final class DecoderScoreProvider {
    /**
     * Typed Object but cast to Format on every getScore call, so any other type makes getScore
     * throw ClassCastException.
     */
    public final Object format;

    public DecoderScoreProvider(Object format) {
        this.format = format;
    }

    public final int getScore(Object decoder) {
        // A decoder that is not a MediaCodecInfo throws ClassCastException here, outside the try,
        // so it never becomes -1.
        MediaCodecInfo decoderInfo = (MediaCodecInfo)decoder;
        // Returns -1 when the check throws DecoderQueryException, otherwise 1 for true and 0 for
        // false.
        int score = -1;
        // Only DecoderQueryException is caught; any other exception reaches the caller.
        try {
            score = decoderInfo.isFormatSupported((Format)this.format) ? 1 : 0;
        }
        catch(MediaCodecUtil.DecoderQueryException unused) {
        }

        return score;
    }
}
