package app.logs;

import static util.Utils.deleteCacheFile;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import network.Request;
import network.Response;

/**
 * Deletes every file in the list, but only when the upload response reports success.
 */
public final class ErrorLogCleaner implements Request.Callback {
  public final ArrayList<ErrorLogFile> files;

  public ErrorLogCleaner(ArrayList<ErrorLogFile> files) {
    this.files = files;
  }

  // Deletes the uploaded log files once the server reports success.
  @Override
  public final void onUploadFinished(Response response) {
    try {
      if (response.error == null) {
        final JSONObject json = response.jsonObject;
        // getBoolean throws if success is missing or not a boolean; the catch then leaves all
        // files in place.
        if (json != null && json.getBoolean("success")) {
          for (ErrorLogFile file : files) {
            deleteCacheFile(file.path);
          }
        }
      }
    } catch (JSONException ignored) {}
  }
}
