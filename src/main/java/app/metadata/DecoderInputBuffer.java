package app.metadata;

/**
 * Input buffer that {@link MetadataRenderer} fills for metadata decoding.
 */
public final class DecoderInputBuffer extends com.google.android.exoplayer2.decoder.DecoderInputBuffer {

  /**
   * Subsample offset of the current format, set before each decode.
   */
  public long subsampleOffsetUs;

  /**
   * MetadataRenderer makes a single instance of this and reuses it for every sample.
   */
  public DecoderInputBuffer() {
    super(1);
  }
}
