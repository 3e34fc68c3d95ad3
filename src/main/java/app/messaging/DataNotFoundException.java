/*
 * Checked exception for missing data, with the requested path appended.
 */
package app.messaging;

public final class DataNotFoundException extends Exception {
    public DataNotFoundException(String path) {
        super("El dato solicitado no existe " + path);
    }
}
