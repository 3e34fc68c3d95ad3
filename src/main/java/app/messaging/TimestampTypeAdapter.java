package app.messaging;

import database.TypeIndicator;

/**
 * Subclassing keeps the Long type argument recoverable at runtime through reflection.
 */
public final class TimestampTypeAdapter extends TypeIndicator<Long> {
}
