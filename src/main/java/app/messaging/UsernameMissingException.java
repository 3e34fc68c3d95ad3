/*
 * Checked exception whose fixed Spanish message says the username is missing or empty.
 */
package app.messaging;

public final class UsernameMissingException extends Exception {
    public UsernameMissingException() {
        super("El nombre de usuario no existe o est\u00e1 vac\u00edo");
    }
}
