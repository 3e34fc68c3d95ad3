package app.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Listener for metadata events.
 */
public interface MetadataOutput {

  /**
   * Called once per decoded item, on the output looper when one is given, otherwise inside
   * rendering.
   */
  void onMetadata(final Metadata metadata);

}
