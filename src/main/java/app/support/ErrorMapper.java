/*
 * Maps RxJava values and errors by the kind fixed at construction, and also gives Firebase's
 * library version reporting the app's target SDK version. Kind 0 reads a Boolean from a snapshot
 * and kind 1 turns a signed-out error into the string "null". Kinds 2 and 3 both take the default
 * branch, which turns a missing-data error into UsernameMissingException.
 */
package app.support;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.messaging.DataNotFoundException;
import app.messaging.UserNotLoggedInException;
import app.messaging.UsernameMissingException;

public final class ErrorMapper implements Function, LibraryVersionComponent.VersionExtractor {
    public static final ErrorMapper SNAPSHOT_FLAG = new ErrorMapper(0);
    public static final ErrorMapper SIGNED_OUT_AS_NULL = new ErrorMapper(1);
    public static final ErrorMapper MISSING_NAME_ERROR = new ErrorMapper(2);
    public static final ErrorMapper ERROR_TARGET = new ErrorMapper(3);

    public final int kind;

    public ErrorMapper(int kind) { this.kind = kind; }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0:
                final DataSnapshot snapshot = (DataSnapshot) t;
                return snapshot.exists() ? (Boolean) snapshot.getValue(new BooleanField()) : Boolean.FALSE;
            case 1:
                Throwable error = (Throwable) t;
                // Only UserNotLoggedInException is absorbed, and it becomes the four-character
                // string "null" rather than a null value; every other error is passed on
                // unchanged.
                return error instanceof UserNotLoggedInException ? Single.just("null") : Single.error(error);
            default:
                Throwable exception = (Throwable) t;
                return Single.error(exception instanceof DataNotFoundException ? new UsernameMissingException() : exception);
        }
    }

    @Override
    public final String extract(Object context) {
        final ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // Works the same for every kind; a missing ApplicationInfo yields an empty string.
        return (applicationInfo != null) ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
