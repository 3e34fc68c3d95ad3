/*
 * Accepts directory entries whose names are "error_log_", then digits, then the json suffix.
 */
package app.logs;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ErrorLogFilter implements FilenameFilter {
  public static final ErrorLogFilter INSTANCE = new ErrorLogFilter();

  @Override
  public final boolean accept(File dir, String name) {
    // matches() needs the whole name to fit, so error_log_12.json passes but error_log_.json
    // fails.
    Pattern pattern = Pattern.compile(String.format("^%s[0-9]+.json$", "error_log_"));
    Matcher matcher = pattern.matcher(name);
    return matcher.matches();
  }
}
