package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * Passed to a snapshot's getValue call in ChatMapper when the Long timestamp is read.
 */
public final class TimestampField extends GenericTypeIndicator<Long> {
}
