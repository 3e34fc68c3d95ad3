/*
 * Checked exception whose fixed Spanish message says the username already exists.
 */
package app.messaging;

public final class UsernameExistsException extends Exception {
    public UsernameExistsException() {
        super("El nombre de usuario ya existe");
    }
}
