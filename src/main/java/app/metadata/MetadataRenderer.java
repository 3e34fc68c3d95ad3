package app.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.metadata.a_2;
import app.metadata.c_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import na.m0_2;

/**
 * Decodes metadata samples, holds at most five of them, and hands each to output once the playback
 * position reaches its timestamp.
 */
public final class MetadataRenderer extends na.f_2 implements Handler.Callback {

  private static final int MSG_INVOKE_RENDERER = 0;
  /**
   * Ring buffer capacity. While it is full, no more samples are read.
   */
  private static final int MAX_PENDING_METADATA_COUNT = 5;

  public final MetadataOutput output;

  public final Handler outputHandler;

  public final c_2 decoderFactory;
  public final DecoderInputBuffer inputBuffer;
  public final a_2[] pendingMetadata;
  public final long[] pendingMetadataTimestamps;

  public int pendingMetadataIndex;
  public int pendingMetadataCount;
  public DecoderFactory decoder;
  public boolean inputStreamEnded;
  public boolean outputStreamEnded;
  public long subsampleOffsetUs;

  public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
    super(5);
    this.output = output;
    // Without a looper, output is called directly, from within p().
    this.outputHandler =
            outputLooper == null ? null : new Handler(outputLooper, /* callback= */ this);
    this.decoderFactory = c_2.a;
    inputBuffer = new DecoderInputBuffer();
    pendingMetadata = new a_2[MAX_PENDING_METADATA_COUNT];
    pendingMetadataTimestamps = new long[MAX_PENDING_METADATA_COUNT];
  }

  // Capabilities for the given format; 0 when no decoder supports it.
  @Override
  public int c(final m0_2 format) {
    if (decoderFactory.c(format)) {
      return format.d0_2 == null ? 4 : 2;
    } else {
      return 0;
    }
  }

  @Override
  public String b() {
    return "MetadataRenderer";
  }

  @Override
  public void p(long positionUs, long elapsedRealtimeUs) {
    // At most one sample is read per call, and only while there is room.
    if (!inputStreamEnded && pendingMetadataCount < MAX_PENDING_METADATA_COUNT) {
      inputBuffer.l();
      aa.d_2 formatHolder = B();
      int result = J(formatHolder, inputBuffer, false);
      // On -4 the buffer holds a sample. On -5 the holder carries a new format.
      if (result == -4) {
        // Flag 4 marks the end of the stream, so nothing is decoded or queued.
        if (inputBuffer.i(4)) {
          inputStreamEnded = true;
        } else {
          // Stamps the subsample offset from the most recent format before decoding.
          inputBuffer.timeUs = subsampleOffsetUs;
          inputBuffer.o();
          DecoderFactory local = decoder;
          a_2 metadata = local.createDecoder(inputBuffer);
          if (metadata != null) {
            // Wrapped entries are flattened. If no entries remain, nothing is queued.
            List<a_2.b_2> entries = new ArrayList<>(metadata.z.length);
            addDecodedEntries(metadata, entries);
            if (!entries.isEmpty()) {
              a_2 expandedMetadata = new a_2(entries);
              // Pending metadata is kept in a ring buffer.
              int insertionIndex =
                      (pendingMetadataIndex + pendingMetadataCount) % MAX_PENDING_METADATA_COUNT;
              pendingMetadata[insertionIndex] = expandedMetadata;
              pendingMetadataTimestamps[insertionIndex] = inputBuffer.D;
              pendingMetadataCount++;
            }
          }
        }
      } else if (result == -5) {
        // Throws if the holder carries no format.
        m0_2 format = Objects.requireNonNull((m0_2) formatHolder.B);
        subsampleOffsetUs = format.O;
      }
    }

    // Emits at most one item per call, oldest first, once its timestamp is not after positionUs.
    if (pendingMetadataCount > 0 && pendingMetadataTimestamps[pendingMetadataIndex] <= positionUs) {
      a_2 metadata = pendingMetadata[pendingMetadataIndex];
      invokeRenderer(metadata);
      // Clearing the slot releases the delivered metadata.
      pendingMetadata[pendingMetadataIndex] = null;
      pendingMetadataIndex = (pendingMetadataIndex + 1) % MAX_PENDING_METADATA_COUNT;
      pendingMetadataCount--;
    }

    // Ended only after the input has ended and every pending item has been delivered.
    if (inputStreamEnded && pendingMetadataCount == 0) {
      outputStreamEnded = true;
    }
  }

  @Override
  public boolean f() {
    return true;
  }

  @Override
  public boolean d() {
    return outputStreamEnded;
  }

  @Override
  public void I(m0_2[] formats, long offsetUs, long startPositionUs) {
    // The decoder is chosen from the first format only.
    decoder = decoderFactory.d(formats[0]);
  }

  @Override
  public void E(long positionUs, boolean joining) {
    // On a position reset, pending items are dropped and both end flags are cleared so that
    // reading resumes. The decoder is kept.
    Arrays.fill(pendingMetadata, null);
    pendingMetadataIndex = 0;
    pendingMetadataCount = 0;
    inputStreamEnded = false;
    outputStreamEnded = false;
  }

  @Override
  public void C() {
    // Also drops the decoder. The end flags are left as they are.
    Arrays.fill(pendingMetadata, null);
    pendingMetadataIndex = 0;
    pendingMetadataCount = 0;
    decoder = null;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_INVOKE_RENDERER:
        invokeRendererInternal((a_2) msg.obj);
        return true;
      default:
        // Any other message code is rejected.
        throw new IllegalStateException();
    }
  }

  /**
   * Goes through the handler when one exists, so output runs on that looper.
   */
  private void invokeRenderer(a_2 metadata) {
    Handler outputHandler = this.outputHandler;
    if (outputHandler != null) {
      outputHandler.obtainMessage(MSG_INVOKE_RENDERER, metadata).sendToTarget();
    } else {
      invokeRendererInternal(metadata);
    }
  }

  private void invokeRendererInternal(a_2 metadata) {
    output.onMetadata(metadata);
  }

  // Entries that wrap metadata of a supported format are decoded recursively.
  public void addDecodedEntries(a_2 metadata, List<a_2.b_2> decodedEntries) {
    for (int i = 0; i < metadata.z.length; i++) {
      a_2.b_2 entry = metadata.z[i];
      m0_2 wrappedMetadataFormat = entry.O();
      if (wrappedMetadataFormat != null && decoderFactory.c(wrappedMetadataFormat)) {
        DecoderFactory nextDecoder = decoderFactory.d(wrappedMetadataFormat);
        // An entry whose wrapped format is supported must carry bytes, otherwise this throws.
        byte[] metadataContents = Objects.requireNonNull(entry.S0());
        inputBuffer.l();
        inputBuffer.n(metadataContents.length);
        ByteBuffer buffer = inputBuffer.B;
        buffer.put(metadataContents);
        inputBuffer.o();

        a_2 innerMetadata = nextDecoder.createDecoder(inputBuffer);
        if (innerMetadata != null) {
          // Inner entries replace the wrapper in the list. A null decode drops the entry.
          addDecodedEntries(innerMetadata, decodedEntries);
        }
      } else {
        decodedEntries.add(entry);
      }
    }
  }

}
