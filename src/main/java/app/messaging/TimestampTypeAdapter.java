package app.messaging;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * Subclassing keeps the Long type argument recoverable at runtime through reflection.
 */
public final class TimestampTypeAdapter extends GenericTypeIndicator<Long> {
}
