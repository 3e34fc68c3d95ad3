/*
 * Starts a local GeolocationFunction that answers with a fix in Buenos Aires and country "AR", and
 * points the app at it through the geolocation.url system property. It then checks three users of
 * that answer: the path under which counters are uploaded, the location picker's fallback centre,
 * and ConfigRepository's value when the function can't be reached. setUp and tearDown both reset
 * the static ConfigRepository.countryCode and the RxJava io scheduler, because both outlive a
 * single test.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.chat.CountersPresenter;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;
import com.ixvonia.jalrerio.view.impl.LocationSelectorActivity;

import example.functions.GeolocationFunction;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import reflection.FirebaseHelpers;

/**
 * The geolocation function's stand-in, started with a fix in Buenos Aires, names a fresh install's
 * country and centres the location picker when location permission is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeolocationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private GeolocationFunction function;

    @Before
    public void setUp() throws Exception {
        // With trampoline, io work runs on the calling thread, so blockingGet and looper idling
        // see finished results without waiting on another thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // countryCode is static, so it is cleared here to force a fresh lookup rather than reuse a
        // value from an earlier test.
        ConfigRepository.countryCode = null;
        function = new GeolocationFunction("-34.6037,-58.3816", "AR");
        System.setProperty("geolocation.url", function.url());
    }

    @After
    public void tearDown() {
        // The function stops before its property is cleared, and the static code is cleared again
        // so no later test inherits "AR".
        function.stop();
        System.clearProperty("geolocation.url");
        ConfigRepository.countryCode = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void aFreshInstallCountsUnderTheFunctionsCountry() {
        FirebaseApp.initializeApp(app);
        LocalCountersBufferImpl buffer = new LocalCountersBufferImpl(app);
        // The counter is first incremented locally; start on the presenter is what reports it.
        buffer.incrementCounter("cats").blockingAwait();

        new CountersPresenter(buffer, new CounterReporter(), new ConfigRepository(app)).start();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected path joins today's UTC day as yyyyMMdd, the country from the function and
        // the counter name, so a mismatch in time zone or country changes the path and the read
        // returns no value.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String path = "totalcounters/" + day.format(new Date()) + "/AR/cats";
        assertEquals(1L, ((DataSnapshot) FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference(path)).blockingGet()).getValue());
    }

    @Test
    public void withoutLocationPermissionThePickerCentresOnTheFunctionsCity() {
        LocationSelectorActivity selector = Robolectric.buildActivity(LocationSelectorActivity.class).setup().get();
        // A denied result for fine location makes the activity centre the map on the coordinates
        // the function returns.
        selector.onRequestPermissionsResult(0, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        LatLng centre = selector.map.getCameraTarget();
        assertEquals(-34.6037, centre.latitude, 0);
        assertEquals(-58.3816, centre.longitude, 0);
    }

    @Test
    public void withTheFunctionUnreachableTheCountryStaysDefault() {
        // Stopped before any lookup, the function never answers, and getCountryCode then yields
        // "default" rather than an error.
        function.stop();
        assertEquals("default", new ConfigRepository(app).getCountryCode().blockingGet());
    }
}
