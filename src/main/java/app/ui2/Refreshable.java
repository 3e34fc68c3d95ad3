package app.ui2;

/**
 * Something that can reload itself and show a status text.
 */
public interface Refreshable {

    void refresh();

    void setStatus(final String status);
}
