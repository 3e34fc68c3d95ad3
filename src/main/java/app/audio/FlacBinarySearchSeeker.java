/*
 * Seeks in a FLAC stream by letting the base BinarySearchSeeker narrow a byte range, while the
 * nested timestamp seeker scans forward from each probe position for real frame headers. The
 * sample number in an accepted header is the timestamp that is compared with the target, and seek
 * times become target samples through source::getSampleNumber. The constructor also passes an
 * average frame size and a minimum search step, both derived from the stream metadata.
 * findNextFrame leaves the peek position on the first byte of the frame it accepts, and
 * searchForTimestamp relies on this to report byte positions.
 */
package app.audio;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.FlacConstants;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.util.Objects;

/**
 * A copy of ExoPlayer's FlacBinarySearchSeeker: seeks in a FLAC stream by binary search over its
 * frames, whose headers give their first sample number.
 */
public final class FlacBinarySearchSeeker extends BinarySearchSeeker {

  /**
   * Checks candidate headers against the metadata and sync word. The sample number of the last
   * accepted frame is kept in the shared holder.
   */
  public static final class FlacTimestampSeeker
     implements BinarySearchSeeker.TimestampSeeker {

    /**
     * checkAndReadFrameHeader overwrites this on every accepted header, so its value is only
     * meaningful right after findNextFrame has found a frame.
     */
    public final FlacFrameReader.SampleNumberHolder sampleNumberHolder =
        new FlacFrameReader.SampleNumberHolder();

    public final FlacStreamMetadata source;

    public final int syncWord;

    public FlacTimestampSeeker(FlacStreamMetadata source, int syncWord) {
      this.source = source;
      this.syncWord = syncWord;
    }

    /**
     * Tries each byte offset in turn for two bytes equal to syncWord that
     * FlacFrameReader.checkAndReadFrameHeader also accepts. It returns the frame's sample number on
     * a match. Once the peek position reaches the length - 6 it returns source.totalSamples
     * instead.
     */
    public final long findNextFrame(ExtractorInput input)
        throws IOException {
      // Declared outside the loop because the inner for statement adds it to read in its update
      // clause.
      int count;
      // At least 6 bytes must remain for a candidate to be tried. For example, with a length of
      // 1000, offsets up to 993 are scanned.
      while (input.getPeekPosition() < input.getLength() - FlacConstants.MIN_FRAME_HEADER_SIZE) {
        boolean found = true;
        // Remembers where this candidate starts, so the peek position can be put back on it after
        // the extra bytes are peeked.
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
            == this.syncWord) {
          // The buffer is sized for the largest header, so a valid header fits whole.
          ParsableByteArray buffer = new ParsableByteArray(
              FlacConstants.MAX_FRAME_HEADER_SIZE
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
          // Peeking moved the peek position past the candidate. Resetting returns it to the read
          // position, and the advance below puts it back on the candidate's first byte.
          input.resetPeekPosition();
          // The offset is position minus input.getPosition(), cast to int, so the distance must fit
          // in an int.
          input.advancePeekPosition(
              (int) (position - input.getPosition())
          );
          // On success this writes the frame's first sample number into sampleNumberHolder. On
          // failure the candidate is dropped and the scan moves on by one byte.
          if (!FlacFrameReader.checkAndReadFrameHeader(
              buffer,
              this.source,
              this.syncWord,
              this.sampleNumberHolder
          )) {
            found = false;
          }
        } else {
          // Only the two sync bytes were peeked here, but the same rewind returns the peek
          // position to the candidate's start.
          input.resetPeekPosition();
          input.advancePeekPosition(
              (int) (position - input.getPosition())
          );
          found = false;
        }
        // A match leaves the peek position on the header's first byte, which searchForTimestamp
        // reads as the frame position.
        if (found) {
          break;
        }
        // Steps one byte forward, so every offset is tried as a possible sync word.
        input.advancePeekPosition(
            1
        );
      }

      // A break on a match leaves the peek position below this bound. This branch therefore runs
      // only when the scan found no frame, and it moves the peek position to the end of the input,
      // for example from 994 to 1000.
      if (input.getPeekPosition() >= input.getLength() - FlacConstants.MIN_FRAME_HEADER_SIZE) {
        input.advancePeekPosition(
            (int) (input.getLength() - input.getPeekPosition())
        );
        return this.source.totalSamples;
      }

      return this.sampleNumberHolder.sampleNumber;
    }

    /**
     * Reads two frames in a row starting at the probe position, and brackets the target sample
     * between their sample numbers.
     */
    @Override
    public final BinarySearchSeeker.TimestampSearchResult searchForTimestamp(
        ExtractorInput input,
        long target) throws IOException {
      // This is the read position the probe started from. It is reported in an overestimated
      // result so the base seeker can move its upper bound there.
      long searchPosition = input.getPosition();
      long first =
          findNextFrame(
              input
          );
      // This is the start of the first matched frame, or the end of the input if none was found.
      long firstEnd = input.getPeekPosition();
      // Between the two scans the peek position advances at least 6, or source.minFrameSize when
      // that is larger.
      input.advancePeekPosition(
          Math.max(
              FlacConstants.MIN_FRAME_HEADER_SIZE,
              this.source.minFrameSize
          )
      );
      long second =
          findNextFrame(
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

      // For example, with first = 1000 and second = 5096: a target of 3000 returns firstEnd, a
      // target of 6000 returns an underestimated result at secondEnd, and a target of 500 returns
      // an overestimated result at searchPosition.
      if (second <= target) {
        return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(
            second,
            secondEnd
        );
      }

      return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(
          first,
          searchPosition
      );
    }

    /**
     * No cleanup is needed, because the holder is overwritten on each match.
     */
    @Override
    public final void onSeekFinished() {
    }
  }

  /**
   * The search covers sample numbers 0 to totalSamples between the byte offsets rangeStart and
   * rangeEnd. source must be non-null, or the method reference throws. The last argument is the
   * same minimum step that searchForTimestamp advances between its two scans.
   */
  public FlacBinarySearchSeeker(
      FlacStreamMetadata source,
      int syncWord,
      long rangeStart,
      long rangeEnd) {
    super(
        Objects.requireNonNull(
            source
        )::getSampleNumber,
        new FlacTimestampSeeker(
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
            FlacConstants.MIN_FRAME_HEADER_SIZE,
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
    // In FLAC stream info a maximum frame size of 0 means the size is unknown, so a non-positive
    // value falls back to an estimate from block size, channels and bit depth.
    if (frameSize > 0) {
      // The sum is taken in long, so two large int sizes cannot overflow before the halving.
      bytes = ((long) frameSize + source.minFrameSize) / 2;
      padding = 1;
    } else {
      // blockSize stays 4096 unless minBlockSizeSamples equals maxBlockSizeSamples and is
      // positive. With 2 channels and 16 bits per sample this gives 4096 * 2 * 16 / 8 = 16384,
      // plus 64 = 16448. The long type keeps the product from overflowing int.
      long blockSize = 4096;
      int blockField = source.minBlockSizeSamples;
      // Only a fixed-block stream, where the minimum and maximum block sizes are equal, gives a
      // reliable block size. Otherwise 4096 samples are assumed.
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
