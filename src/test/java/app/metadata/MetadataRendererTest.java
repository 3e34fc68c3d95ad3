/*
 * Drives MetadataRenderer by hand as ExoPlayer would. It enables the renderer on a hand-made
 * stream, marks that stream final, then calls render with rising positions and watches what
 * reaches the output list. OneSampleStream answers readData in a fixed order: format, one encoded
 * EMSG sample, then end of stream. So the renderer's state depends only on how often it reads and
 * on the positions given.
 */
package app.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.emsg.EventMessageEncoder;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An EMSG sample read through ExoPlayer's renderer entry is decoded by the default factory and
 * handed to the output once, when the position reaches its time; the renderer then ends.
 */
@RunWith(RobolectricTestRunner.class)
public class MetadataRendererTest {

    @Test
    public void deliversSampleAtItsTimeThenEnds() throws Exception {
        EventMessage message = new EventMessage("urn:test", "1", 500, 7, new byte[] {1, 2, 3});
        // Encoding gives the bytes a real EMSG sample holds, so decoding must rebuild an equal
        // EventMessage.
        byte[] sample = new EventMessageEncoder().encode(message);
        Format format = new Format.Builder().setSampleMimeType(MimeTypes.APPLICATION_EMSG).build();
        List<Metadata> outputs = new ArrayList<>();
        // Each Metadata the renderer delivers is appended to outputs.
        MetadataRenderer renderer = new MetadataRenderer(outputs::add, null);
        // Positions and offset are all 0, so render positions compare directly with the sample's
        // time of 1_000_000 µs.
        renderer.enable(RendererConfiguration.DEFAULT, new Format[] {format},
                new OneSampleStream(format, sample, 1_000_000), 0, false, true, 0, 0);
        // Marks this stream as the last one, so reading its end-of-stream buffer can end the
        // renderer.
        renderer.setCurrentStreamFinal();

        for (int i = 0; i < 3; i++) {
            // At 999_999 the sample, due at 1_000_000, is not yet due, so three calls deliver
            // nothing.
            renderer.render(999_999, 0);
        }
        assertTrue(outputs.isEmpty());
        assertFalse(renderer.isEnded());

        // At 1_000_000 the sample is due and goes out; the next call reads end of stream and ends
        // the renderer.
        renderer.render(1_000_000, 0);
        renderer.render(2_000_000, 0);
        assertEquals(1, outputs.size());
        // One Metadata with one entry, equal to the encoded message.
        assertEquals(1, outputs.get(0).length());
        assertEquals(message, outputs.get(0).get(0));
        assertTrue(renderer.isEnded());
    }

    /** Gives its format, then one sample at the given time, then the end of the stream. */
    private static final class OneSampleStream implements SampleStream {
        private final Format format;
        private final byte[] sample;
        private final long timeUs;
        /**
         * Counts readData calls; its value picks the next answer.
         */
        private int read;

        OneSampleStream(Format format, byte[] sample, long timeUs) {
            this.format = format;
            this.sample = sample;
            this.timeUs = timeUs;
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
            // The post-increment makes the first call return the format, the second the sample,
            // and every later call end of stream.
            switch (read++) {
                case 0:
                    formatHolder.format = format;
                    return C.RESULT_FORMAT_READ;
                case 1:
                    buffer.timeUs = timeUs;
                    // ensureSpaceForWrite makes room for the whole sample before the bytes are
                    // put.
                    buffer.ensureSpaceForWrite(sample.length);
                    buffer.data.put(sample);
                    return C.RESULT_BUFFER_READ;
                default:
                    // End of stream is a flagged buffer read, not a separate result code.
                    buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
                    return C.RESULT_BUFFER_READ;
            }
        }

        @Override
        public boolean isReady() {
            // Always ready, so the renderer may read on every render call.
            return true;
        }

        @Override
        public void maybeThrowError() {
        }

        @Override
        public int skipData(long positionUs) {
            // Nothing is skipped; zero samples are reported.
            return 0;
        }
    }
}
