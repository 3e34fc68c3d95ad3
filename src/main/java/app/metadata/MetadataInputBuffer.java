/*
 * A DecoderInputBuffer subtype that also carries the subsample offset read by
 * MetadataDecoder.decode.
 */
package app.metadata;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/**
 * Input buffer for metadata decoding. {@link MetadataRenderer} fills ExoPlayer's own
 * MetadataInputBuffer, of which this is a copy, as ExoPlayer's decoders take only that type.
 */
public final class MetadataInputBuffer extends DecoderInputBuffer {

  /**
   * Subsample offset of the current format, set before each decode.
   */
  public long subsampleOffsetUs;

  /**
   * A single instance is reused for every sample.
   */
  public MetadataInputBuffer() {
    // Normal replacement mode lets the buffer's data be replaced by a larger non-direct allocation
    // when a sample does not fit.
    super(BUFFER_REPLACEMENT_MODE_NORMAL);
  }
}
