package app.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Decodes metadata from a {@link MetadataInputBuffer}.
 */
public interface MetadataDecoder {

  /**
   * Decodes the contents of the given buffer.
   *
   * @param buffer the buffer to decode.
   * @return the decoded metadata; may be null.
   */
  Metadata decode(final MetadataInputBuffer buffer);

}
