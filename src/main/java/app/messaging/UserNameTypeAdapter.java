package app.messaging;

import database.TypeIndicator;

/**
 * Subclassing keeps the String type argument recoverable at runtime through reflection.
 */
public final class UserNameTypeAdapter extends TypeIndicator<String> {
}
