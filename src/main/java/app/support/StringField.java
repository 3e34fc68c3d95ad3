package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * A String subclass of GenericTypeIndicator with no body of its own.
 */
public final class StringField extends GenericTypeIndicator<String> {
}
