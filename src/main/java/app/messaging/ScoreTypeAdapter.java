package app.messaging;

import database.TypeIndicator;

/**
 * Subclassing keeps the Double type argument recoverable at runtime through reflection.
 */
public final class ScoreTypeAdapter extends TypeIndicator<Double> {
}
