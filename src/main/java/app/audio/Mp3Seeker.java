package app.audio;

import ec.s;

import java.io.IOException;
import java.util.Objects;

import q1.z_2;

import ua.i_2;
import ua.l_2;
import ua.o_2;

public final class Mp3Seeker extends ua.a_2 {

  public static final class Mp3FrameScanner
     implements ua.a_2.f_2 {

    public final l_2.a_2 headerReader =
        new l_2.a_2();

    public final o_2 source;

    public final int syncWord;

    public Mp3FrameScanner(o_2 source, int syncWord) {
      this.source = source;
      this.syncWord = syncWord;
    }

    /**
     * Tries each byte offset in turn for two bytes equal to syncWord that l_2.a also accepts. It
     * returns headerReader.a on a match. Once f() reaches a() - 6 it returns source.j instead.
     */
    public final long scanForFrame(i_2 input)
        throws IOException {
      int count;
      while (input.f() < input.a() - 6L) {
        boolean found = true;
        o_2 source = this.source;
        int syncWord = this.syncWord;
        l_2.a_2 reader = this.headerReader;
        long position = input.f();
        byte[] header = new byte[2];
        input.n(
            header,
            0,
            2
        );
        // The bytes form a big-endian 16-bit value, e.g. 0x12 0x34 gives 4660. Masking with 255
        // stops negative bytes from sign-extending.
        if (((header[0] & 255) << 8)
            + (header[1] & 255)
            == syncWord) {
          s buffer = new s(
              16
          );
          System.arraycopy(
              header,
              0,
              buffer.a,
              0,
              2
          );
          byte[] data = buffer.a;
          int read = 0;
          // Up to 14 more bytes fill the 16-byte buffer. A -1 return stops early, and the possibly
          // short count goes to buffer.A.
          for (;
               read < 14;
               read += count) {
            count = input.h(
                data,
                2 + read,
                14 - read
            );
            if (count == -1) {
              break;
            }
          }
          buffer.A(read);
          input.j();
          // The offset is position minus input.p(), cast to int, so the distance must fit in an
          // int.
          input.g(
              (int) (position - input.p())
          );
          if (!l_2.a(
              buffer,
              source,
              syncWord,
              reader
          )) {
            found = false;
          }
        } else {
          input.j();
          input.g(
              (int) (position - input.p())
          );
          found = false;
        }
        if (found) {
          break;
        }
        input.g(
            1
        );
      }

      if (input.f() >= input.a() - 6L) {
        input.g(
            (int) (input.a() - input.f())
        );
        return this.source.j;
      }

      return this.headerReader.a;
    }

    @Override
    public final ua.a_2.e_2 a(
        i_2 input,
        long target) throws IOException {
      long p = input.p();
      long first =
          scanForFrame(
              input
          );
      long firstEnd = input.f();
      // Between the two scans g receives at least 6, or source.c when that is larger.
      input.g(
          Math.max(
              6,
              this.source.c
          )
      );
      long second =
          scanForFrame(
              input
          );
      long secondEnd = input.f();
      // If target lies between the two results, b(firstEnd) is returned. At or beyond the second,
      // c(second, secondEnd) is returned. Otherwise a(first, p) is returned.
      if (first <= target &&
          second > target) {
        return ua.a_2.e_2.b(
            firstEnd
        );
      }

      if (second <= target) {
        return ua.a_2.e_2.c(
            second,
            secondEnd
        );
      }

      return ua.a_2.e_2.a(
          first,
          p
      );
    }

    @Override
    public final void b() {
    }
  }

  public Mp3Seeker(
      o_2 source,
      int syncWord,
      long rangeStart,
      long rangeEnd) {
    super(
        new z_2(
            Objects.requireNonNull(
                source
            ),
            5
        ),
        new Mp3FrameScanner(
            source,
            syncWord
        ),
        source.d(),
        source.j,
        rangeStart,
        rangeEnd,
        estimateFrameBytes(
            source
        ),
        Math.max(
            6,
            source.c
        )
    );
  }

  // Approximate bytes per frame handed to the base seeker.
  private static long estimateFrameBytes(
      o_2 source) {
    long padding;
    long bytes;
    // With d = 400 and c = 200, the result is (400 + 200) / 2 + 1 = 301.
    int frameSize = source.d;
    if (frameSize > 0) {
      bytes = ((long) frameSize + source.c) / 2;
      padding = 1;
    } else {
      // blockSize stays 4096 unless a equals b and is positive. With g = 2 and h = 16 this gives
      // 4096 * 2 * 16 / 8 = 16384, plus 64 = 16448. The long type keeps the product from
      // overflowing int.
      long blockSize = 4096;
      int blockField = source.a;
      if (blockField == source.b &&
          blockField > 0) {
        blockSize = blockField;
      }
      bytes = (blockSize * source.g *
          source.h) / 8;
      padding = 64;
    }
    return bytes + padding;
  }
}
