/*
 * Checks that ErrorLogCleaner, used as the completion callback of an upload, removes saved error
 * reports only when the response body carries success true. One report is written through the
 * Facebook SDK and wrapped as ErrorReportData. It is then handed to the cleaner, and the report
 * directory is counted after each response.
 */
package app.logs;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

/** The error-report upload callback: the reports go only after the server reports success. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorLogCleanerTest {
    @Test
    public void deletesReportsOnlyAfterSuccessfulUpload() throws Exception {
        // The SDK refuses to initialize without an application id, so one is set first.
        FacebookSdk.setApplicationId("1");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // Writes one report file into the instrument report directory, the kind ErrorLogFilter
        // matches.
        ErrorReportHandler.save("boom");
        File dir = InstrumentUtility.getInstrumentReportDir();
        ArrayList<ErrorReportData> reports = new ArrayList<>();
        for (File file : dir.listFiles(ErrorLogFilter.INSTANCE)) {
            reports.add(new ErrorReportData(file));
        }
        GraphRequest.Callback cleaner = new ErrorLogCleaner(reports);

        // An error response and a body with success false both leave the file in place.
        cleaner.onCompleted(new GraphResponse(null, null, new FacebookRequestError(500, "OAuthException", "down")));
        cleaner.onCompleted(new GraphResponse(null, null, "{}", new JSONObject().put("success", false)));
        assertEquals(1, dir.list(ErrorLogFilter.INSTANCE).length);

        // Only success true deletes the report.
        cleaner.onCompleted(new GraphResponse(null, null, "{}", new JSONObject().put("success", true)));
        assertEquals(0, dir.list(ErrorLogFilter.INSTANCE).length);
    }
}
