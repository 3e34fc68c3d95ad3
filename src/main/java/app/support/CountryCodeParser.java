/*
 * Maps RxJava values by the kind fixed at construction: kind 0 turns a Uri into its string, kind 1
 * reads the countryCode field of a JSON string, and any other kind wraps the incoming throwable in
 * a database-open SynchronizationException. A JSON parse failure leaves apply as the original
 * checked exception.
 */
package app.support;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import io.reactivex.functions.Function;

import android.net.Uri;

import org.json.JSONObject;

public final class CountryCodeParser implements Function {
    public static final CountryCodeParser URI_STRING = new CountryCodeParser(0);
    public static final CountryCodeParser COUNTRY_CODE = new CountryCodeParser(1);

    public final int kind;

    public CountryCodeParser(int kind) { this.kind = kind; }

    @Override
    public final Object apply(Object it) {
        try {
            switch (kind) {
                case 0:
                    return ((Uri) it).toString();
                case 1:
                    // Also stores the code in ConfigRepository.countryCode as a side effect; a
                    // missing field gives an empty string rather than an error.
                    return ConfigRepository.countryCode = new JSONObject((String) it).optString("countryCode");
                default:
                    Throwable error = (Throwable) it;
                    throw new SynchronizationException("Timed out while trying to open db.", error);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones such as JSONException included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
