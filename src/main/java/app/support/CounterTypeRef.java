package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * Subclass of GenericTypeIndicator that fixes its type argument to Integer.
 */
public final class CounterTypeRef extends GenericTypeIndicator<Integer> {
}
