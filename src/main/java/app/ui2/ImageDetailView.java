/*
 * Exactly one of the two methods sets the title, and only showUserName takes a name.
 */
package app.ui2;

/**
 * The image detail screen's title: the sender's name, or "you" for one's own image.
 */
public interface ImageDetailView {

    void showOwnName();

    void showUserName(final String name);
}
