/*
 * Fills the device buffer with three increments across two counter names and sets the country
 * code. It then starts a CountersPresenter, idles the main looper, reads the day's totals back
 * from the database and checks that the buffer is empty. The io scheduler is swapped for
 * trampoline so that buffer writes and sends run in line, and tearDown resets RxJavaPlugins so
 * later tests get the real schedulers.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.support.ConfigRepository;
import app.support.CounterReporter;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import reflection.FirebaseHelpers;

/**
 * The counts of sent messages, buffered on the device, reach the room's total of the day. A plain
 * Application runs, so that App's own presenter, which sends at start, does not race this one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountersPresenterTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void bufferedCountsAreSentIntoTheDaysTotalAndTheBufferEmpties() {
        Application app = RuntimeEnvironment.getApplication();
        // The default FirebaseApp is initialised before any helper or repository opens a database
        // reference.
        FirebaseApp.initializeApp(app);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        LocalCountersBufferImpl buffer = new LocalCountersBufferImpl(app);
        // Two increments of one name and one of another give expected totals of 2 and 1.
        buffer.incrementCounter("cats").blockingAwait();
        buffer.incrementCounter("cats").blockingAwait();
        buffer.incrementCounter("dogs").blockingAwait();
        ConfigRepository config = new ConfigRepository(app);
        // The stored country code becomes a segment of the totals path, here mx.
        config.setCountryCode("mx").blockingAwait();

        new CountersPresenter(buffer, new CounterReporter(), config).start();
        // Idling runs the presenter's main-thread work to the end before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // The day key is yyyyMMdd in UTC with a US locale, so the path does not depend on the
        // machine's time zone or digit style.
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String totals = "totalcounters/" + day.format(new Date()) + "/mx/";
        // The database returns whole numbers as Long, so the expected values are 2L and 1L, not
        // int.
        assertEquals(2L, value(totals + "cats"));
        assertEquals(1L, value(totals + "dogs"));
        assertTrue(buffer.fetch().blockingGet().isEmpty());
    }

    private static Object value(String path) {
        // Blocks for one value event at the path and returns the raw value, which is null when
        // nothing was written there.
        return ((DataSnapshot) FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference(path)).blockingGet()).getValue();
    }
}
