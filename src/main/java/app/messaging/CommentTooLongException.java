/*
 * Checked exception whose fixed Spanish message says the comment is too long.
 */
package app.messaging;

public final class CommentTooLongException extends Exception {
    public CommentTooLongException() {
        super("El comentario es demasiado largo");
    }
}
