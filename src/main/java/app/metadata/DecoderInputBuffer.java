package app.metadata;

/**
 * Input buffer for metadata decoding. {@link MetadataRenderer} fills ExoPlayer's own
 * MetadataInputBuffer, of which this is a copy, as ExoPlayer's decoders take only that type.
 */
public final class DecoderInputBuffer extends com.google.android.exoplayer2.decoder.DecoderInputBuffer {

  /**
   * Subsample offset of the current format, set before each decode.
   */
  public long subsampleOffsetUs;

  /**
   * A single instance is reused for every sample.
   */
  public DecoderInputBuffer() {
    super(1);
  }
}
