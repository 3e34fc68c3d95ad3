package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * A Boolean subclass of GenericTypeIndicator with no body of its own.
 */
public final class BooleanField extends GenericTypeIndicator<Boolean> {
}
