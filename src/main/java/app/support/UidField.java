package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * Passed to a snapshot's getValue call in ChatMapper when uid is read.
 */
public final class UidField extends GenericTypeIndicator<String> {
}
