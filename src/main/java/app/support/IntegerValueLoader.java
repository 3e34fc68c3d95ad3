package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * Subclass of GenericTypeIndicator that fixes its type argument to Integer.
 */
public final class IntegerValueLoader extends GenericTypeIndicator<Integer> {
}
