package app.ui2;

/**
 * Focus, text, enabled state and error display for a text field.
 */
public interface TextFieldControls {

    void showKeyboardAndFocus();

    void focusNext();

    void selectAll();

    void setText(final String text);

    void reset();

    void enable();

    void disable();

    void setError(String error);

    void hideError();

    void requestFocus();

    void setPlaceholder(final String hint);

    void setSuffix(final String country);

    void collapse();

    void expand();
}
