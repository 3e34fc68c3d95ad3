/*
 * Checked exception whose fixed Spanish message says the comment is empty.
 */
package app.messaging;

public final class EmptyCommentException extends Exception {
    public EmptyCommentException() {
        super("El comentario est\u00e1 vac\u00edo");
    }
}
