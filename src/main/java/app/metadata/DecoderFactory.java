package app.metadata;

import app.metadata.a_2;

/**
 * Decodes metadata from a {@link DecoderInputBuffer}.
 */
public interface DecoderFactory {

  /**
   * Decodes the contents of the given buffer.
   *
   * @param buffer the buffer to decode.
   * @return the decoded metadata; may be null.
   */
  a_2 createDecoder(final DecoderInputBuffer buffer);

}
