/*
 * Acts as a Graph API request callback that, after an upload request finishes, calls clear on
 * every held error report, but only when the response carries no error and its JSON body sets
 * "success" to true.
 */
package app.logs;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.errorreport.ErrorReportData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorLogCleaner implements GraphRequest.Callback {
  public final ArrayList<ErrorReportData> files;

  public ErrorLogCleaner(ArrayList<ErrorReportData> files) {
    this.files = files;
  }

  // Deletes the uploaded log files once the server reports success.
  @Override
  public final void onCompleted(GraphResponse response) {
    try {
      if (response.getError() == null) {
        final JSONObject json = response.getJSONObject();
        // getBoolean throws JSONException if "success" is absent or not a boolean, and the empty
        // catch then leaves all reports uncleared.
        if (json != null && json.getBoolean("success")) {
          for (ErrorReportData file : files) {
            file.clear();
          }
        }
      }
    } catch (JSONException ignored) {}
  }
}
