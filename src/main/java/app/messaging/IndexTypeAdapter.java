package app.messaging;

import database.TypeIndicator;

/**
 * Subclassing keeps the Integer type argument recoverable at runtime through reflection.
 */
public final class IndexTypeAdapter extends TypeIndicator<Integer> {
}
