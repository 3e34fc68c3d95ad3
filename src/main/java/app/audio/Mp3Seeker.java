package app.audio;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.util.Objects;

/**
 * A copy of ExoPlayer's FlacBinarySearchSeeker: seeks in a FLAC stream by binary search over its
 * frames, whose headers give their first sample number.
 */
public final class Mp3Seeker extends BinarySearchSeeker {

  public static final class Mp3FrameScanner
     implements BinarySearchSeeker.TimestampSeeker {

    public final FlacFrameReader.SampleNumberHolder headerReader =
        new FlacFrameReader.SampleNumberHolder();

    public final FlacStreamMetadata source;

    public final int syncWord;

    public Mp3FrameScanner(FlacStreamMetadata source, int syncWord) {
      this.source = source;
      this.syncWord = syncWord;
    }

    /**
     * Tries each byte offset in turn for two bytes equal to syncWord that
     * FlacFrameReader.checkAndReadFrameHeader also accepts. It returns the frame's sample number on
     * a match. Once the peek position reaches the length - 6 it returns source.totalSamples
     * instead.
     */
    public final long scanForFrame(ExtractorInput input)
        throws IOException {
      int count;
      while (input.getPeekPosition() < input.getLength() - 6L) {
        boolean found = true;
        FlacStreamMetadata source = this.source;
        int syncWord = this.syncWord;
        FlacFrameReader.SampleNumberHolder reader = this.headerReader;
        long position = input.getPeekPosition();
        byte[] header = new byte[2];
        input.peekFully(
            header,
            0,
            2
        );
        // The bytes form a big-endian 16-bit value, e.g. 0x12 0x34 gives 4660. Masking with 255
        // stops negative bytes from sign-extending.
        if (((header[0] & 255) << 8)
            + (header[1] & 255)
            == syncWord) {
          ParsableByteArray buffer = new ParsableByteArray(
              16
          );
          System.arraycopy(
              header,
              0,
              buffer.getData(),
              0,
              2
          );
          byte[] data = buffer.getData();
          int read = 0;
          // Up to 14 more bytes fill the 16-byte buffer. A -1 return stops early, and the possibly
          // short count goes to buffer.setLimit.
          for (;
               read < 14;
               read += count) {
            count = input.peek(
                data,
                2 + read,
                14 - read
            );
            if (count == -1) {
              break;
            }
          }
          buffer.setLimit(read);
          input.resetPeekPosition();
          // The offset is position minus input.getPosition(), cast to int, so the distance must fit
          // in an int.
          input.advancePeekPosition(
              (int) (position - input.getPosition())
          );
          if (!FlacFrameReader.checkAndReadFrameHeader(
              buffer,
              source,
              syncWord,
              reader
          )) {
            found = false;
          }
        } else {
          input.resetPeekPosition();
          input.advancePeekPosition(
              (int) (position - input.getPosition())
          );
          found = false;
        }
        if (found) {
          break;
        }
        input.advancePeekPosition(
            1
        );
      }

      if (input.getPeekPosition() >= input.getLength() - 6L) {
        input.advancePeekPosition(
            (int) (input.getLength() - input.getPeekPosition())
        );
        return this.source.totalSamples;
      }

      return this.headerReader.sampleNumber;
    }

    @Override
    public final BinarySearchSeeker.TimestampSearchResult searchForTimestamp(
        ExtractorInput input,
        long target) throws IOException {
      long p = input.getPosition();
      long first =
          scanForFrame(
              input
          );
      long firstEnd = input.getPeekPosition();
      // Between the two scans the peek position advances at least 6, or source.minFrameSize when
      // that is larger.
      input.advancePeekPosition(
          Math.max(
              6,
              this.source.minFrameSize
          )
      );
      long second =
          scanForFrame(
              input
          );
      long secondEnd = input.getPeekPosition();
      // If target lies between the two results, the first frame is the target. At or beyond the
      // second, the position is underestimated; otherwise it is overestimated.
      if (first <= target &&
          second > target) {
        return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(
            firstEnd
        );
      }

      if (second <= target) {
        return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(
            second,
            secondEnd
        );
      }

      return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(
          first,
          p
      );
    }

    @Override
    public final void onSeekFinished() {
    }
  }

  public Mp3Seeker(
      FlacStreamMetadata source,
      int syncWord,
      long rangeStart,
      long rangeEnd) {
    super(
        Objects.requireNonNull(
            source
        )::getSampleNumber,
        new Mp3FrameScanner(
            source,
            syncWord
        ),
        source.getDurationUs(),
        0,
        source.totalSamples,
        rangeStart,
        rangeEnd,
        estimateFrameBytes(
            source
        ),
        Math.max(
            6,
            source.minFrameSize
        )
    );
  }

  // Approximate bytes per frame handed to the base seeker.
  private static long estimateFrameBytes(
      FlacStreamMetadata source) {
    long padding;
    long bytes;
    // With maxFrameSize = 400 and minFrameSize = 200, the result is (400 + 200) / 2 + 1 = 301.
    int frameSize = source.maxFrameSize;
    if (frameSize > 0) {
      bytes = ((long) frameSize + source.minFrameSize) / 2;
      padding = 1;
    } else {
      // blockSize stays 4096 unless minBlockSizeSamples equals maxBlockSizeSamples and is
      // positive. With 2 channels and 16 bits per sample this gives 4096 * 2 * 16 / 8 = 16384,
      // plus 64 = 16448. The long type keeps the product from overflowing int.
      long blockSize = 4096;
      int blockField = source.minBlockSizeSamples;
      if (blockField == source.maxBlockSizeSamples &&
          blockField > 0) {
        blockSize = blockField;
      }
      bytes = (blockSize * source.channels *
          source.bitsPerSample) / 8;
      padding = 64;
    }
    return bytes + padding;
  }
}
