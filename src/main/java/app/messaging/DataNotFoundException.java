package app.messaging;

/**
 * The given string is combined with a fixed Spanish prefix to build the message.
 */
public final class DataNotFoundException extends Exception {
    public DataNotFoundException(String str) {
        super("El dato solicitado no existe " + str);
    }
}
