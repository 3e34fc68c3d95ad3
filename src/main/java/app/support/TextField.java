package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * A String subclass of GenericTypeIndicator with no body of its own.
 */
public final class TextField extends GenericTypeIndicator<String> {
}
