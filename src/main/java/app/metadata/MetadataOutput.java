package app.metadata;

import app.metadata.a_2;

/**
 * Listener for metadata events.
 */
public interface MetadataOutput {

  /**
   * Called once per decoded item, on the output looper when one is given, otherwise inside
   * rendering.
   */
  void onMetadata(final a_2 metadata);

}
