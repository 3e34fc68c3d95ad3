package app.ui2;

/**
 * Something that can reload itself and show a status text.
 */
public interface ImageDetailView {

    void refresh();

    void setStatus(final String status);
}
