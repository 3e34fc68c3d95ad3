/*
 * Reads metadata samples from the source during render(), decodes them, flattens entries that wrap
 * other supported metadata, and queues each result in a ring buffer of up to five items with its
 * sample time. On each call it emits at most the oldest queued item, once the playback position
 * reaches that item's time. Output goes through a Handler on the given looper, or straight to the
 * listener when there is none. onStreamChanged must create the decoder before render() can decode,
 * and a position reset or disable empties the queue.
 */
package app.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

public final class MetadataRenderer extends com.google.android.exoplayer2.BaseRenderer implements Handler.Callback {

  private static final int MSG_INVOKE_RENDERER = 0;
  /**
   * Capacity of the ring buffer; while it is full, render() reads no new samples and only drains.
   */
  private static final int MAX_PENDING_METADATA_COUNT = 5;

  public final MetadataOutput output;

  public final Handler outputHandler;

  public final MetadataDecoderFactory decoderFactory;
  /**
   * One buffer is reused both for samples read from the source and for wrapped payloads decoded in
   * addDecodedEntries.
   */
  public final MetadataInputBuffer inputBuffer;
  public final Metadata[] pendingMetadata;
  public final long[] pendingMetadataTimestamps;

  /**
   * Index of the oldest queued item; the live items are at this index and the next
   * pendingMetadataCount slots, modulo five.
   */
  public int pendingMetadataIndex;
  public int pendingMetadataCount;
  public MetadataDecoder decoder;
  public boolean inputStreamEnded;
  public boolean outputStreamEnded;
  /**
   * Taken from the latest format read and copied into each sample buffer before it is decoded.
   */
  public long subsampleOffsetUs;

  public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
    super(C.TRACK_TYPE_METADATA);
    this.output = output;
    // Without a looper, output is called directly, from within render().
    this.outputHandler =
            outputLooper == null ? null : new Handler(outputLooper, /* callback= */ this);
    this.decoderFactory = MetadataDecoderFactory.DEFAULT;
    inputBuffer = new MetadataInputBuffer();
    pendingMetadata = new Metadata[MAX_PENDING_METADATA_COUNT];
    pendingMetadataTimestamps = new long[MAX_PENDING_METADATA_COUNT];
  }

  // Capabilities for the given format; an unsupported type when no decoder supports it.
  @Override
  public int supportsFormat(final Format format) {
    if (decoderFactory.supportsFormat(format)) {
      // A supported format that carries a crypto type is reported as unsupported DRM instead of
      // handled.
      return format.exoMediaCryptoType == null ? C.FORMAT_HANDLED : C.FORMAT_UNSUPPORTED_DRM;
    } else {
      return C.FORMAT_UNSUPPORTED_TYPE;
    }
  }

  @Override
  public String getName() {
    return "MetadataRenderer";
  }

  @Override
  public void render(long positionUs, long elapsedRealtimeUs) {
    if (!inputStreamEnded && pendingMetadataCount < MAX_PENDING_METADATA_COUNT) {
      inputBuffer.clear();
      com.google.android.exoplayer2.FormatHolder formatHolder = getFormatHolder();
      // Flags 0 asks for a normal sample read into inputBuffer.
      int result = readSource(formatHolder, inputBuffer, 0);
      // On a buffer read the buffer holds a sample. On a format read the holder carries a new format.
      if (result == C.RESULT_BUFFER_READ) {
        // The end-of-stream flag means nothing is decoded or queued.
        if (inputBuffer.isEndOfStream()) {
          inputStreamEnded = true;
        } else {
          inputBuffer.subsampleOffsetUs = subsampleOffsetUs;
          inputBuffer.flip();
          // The decoder comes from onStreamChanged; it is null before the first stream change and
          // after onDisabled.
          Metadata metadata = decoder.decode(inputBuffer);
          if (metadata != null) {
            List<Metadata.Entry> entries = new ArrayList<>(metadata.length());
            addDecodedEntries(metadata, entries);
            if (!entries.isEmpty()) {
              Metadata expandedMetadata = new Metadata(entries);
              // Pending metadata is kept in a ring buffer.
              int insertionIndex =
                      (pendingMetadataIndex + pendingMetadataCount) % MAX_PENDING_METADATA_COUNT;
              // With the head at index 3 and four items queued, the new item goes to (3 + 4) % 5 =
              // 2.
              pendingMetadata[insertionIndex] = expandedMetadata;
              pendingMetadataTimestamps[insertionIndex] = inputBuffer.timeUs;
              pendingMetadataCount++;
            }
          }
        }
      } else if (result == C.RESULT_FORMAT_READ) {
        // A format read without a format in the holder throws here.
        Format format = Objects.requireNonNull(formatHolder.format);
        subsampleOffsetUs = format.subsampleOffsetUs;
      }
    }

    // Only the head is checked, so one item is emitted per call. With the head time at 2000 and a
    // position of 1500, nothing is emitted until a later call with a position of at least 2000.
    if (pendingMetadataCount > 0 && pendingMetadataTimestamps[pendingMetadataIndex] <= positionUs) {
      Metadata metadata = pendingMetadata[pendingMetadataIndex];
      invokeRenderer(metadata);
      // Clears the slot so the emitted metadata is not kept by the array.
      pendingMetadata[pendingMetadataIndex] = null;
      pendingMetadataIndex = (pendingMetadataIndex + 1) % MAX_PENDING_METADATA_COUNT;
      pendingMetadataCount--;
    }

    // Ending waits until the input has ended and every queued item has been emitted.
    if (inputStreamEnded && pendingMetadataCount == 0) {
      outputStreamEnded = true;
    }
  }

  @Override
  public boolean isReady() {
    // The renderer always reports ready, so it never holds back playback readiness.
    return true;
  }

  @Override
  public boolean isEnded() {
    return outputStreamEnded;
  }

  @Override
  public void onStreamChanged(Format[] formats, long offsetUs, long startPositionUs) {
    // Only the first format of the stream is used to pick the decoder.
    decoder = decoderFactory.createDecoder(formats[0]);
  }

  @Override
  public void onPositionReset(long positionUs, boolean joining) {
    // Queued items from before the seek are dropped so they are not emitted at the new position;
    // the decoder and subsample offset stay as they are.
    Arrays.fill(pendingMetadata, null);
    pendingMetadataIndex = 0;
    pendingMetadataCount = 0;
    inputStreamEnded = false;
    outputStreamEnded = false;
  }

  @Override
  public void onDisabled() {
    Arrays.fill(pendingMetadata, null);
    pendingMetadataIndex = 0;
    pendingMetadataCount = 0;
    // After this, a new onStreamChanged is needed before render() decodes again.
    decoder = null;
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Only MSG_INVOKE_RENDERER is ever posted, so any other message type throws.
    switch (msg.what) {
      case MSG_INVOKE_RENDERER:
        invokeRendererInternal((Metadata) msg.obj);
        return true;
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * With a handler, onMetadata runs later on the looper's thread; without one, it runs
   * synchronously inside render().
   */
  private void invokeRenderer(Metadata metadata) {
    Handler outputHandler = this.outputHandler;
    if (outputHandler != null) {
      outputHandler.obtainMessage(MSG_INVOKE_RENDERER, metadata).sendToTarget();
    } else {
      invokeRendererInternal(metadata);
    }
  }

  private void invokeRendererInternal(Metadata metadata) {
    output.onMetadata(metadata);
  }

  // Entries that wrap metadata of a supported format are decoded recursively.
  public void addDecodedEntries(Metadata metadata, List<Metadata.Entry> decodedEntries) {
    // Entries are added in order, depth first, so the entries of a wrapped payload take the place
    // of the entry that wrapped it.
    for (int i = 0; i < metadata.length(); i++) {
      Metadata.Entry entry = metadata.get(i);
      Format wrappedMetadataFormat = entry.getWrappedMetadataFormat();
      // A wrapped format that no decoder supports leaves the wrapping entry itself in the list.
      if (wrappedMetadataFormat != null && decoderFactory.supportsFormat(wrappedMetadataFormat)) {
        MetadataDecoder nextDecoder = decoderFactory.createDecoder(wrappedMetadataFormat);
        byte[] metadataContents = Objects.requireNonNull(entry.getWrappedMetadataBytes());
        // Clearing is possible because the outer sample has already been decoded into metadata, so
        // its bytes are no longer needed.
        inputBuffer.clear();
        // Makes the data buffer large enough for the wrapped bytes before they are copied in.
        inputBuffer.ensureSpaceForWrite(metadataContents.length);
        ByteBuffer buffer = inputBuffer.data;
        buffer.put(metadataContents);
        // Flipping resets the read position to the start of the copied bytes, so the decoder sees
        // exactly the wrapped payload.
        inputBuffer.flip();

        Metadata innerMetadata = nextDecoder.decode(inputBuffer);
        if (innerMetadata != null) {
          addDecodedEntries(innerMetadata, decodedEntries);
        }
      } else {
        decodedEntries.add(entry);
      }
    }
  }

}
