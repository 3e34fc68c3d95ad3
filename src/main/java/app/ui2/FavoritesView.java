package app.ui2;

/**
 * Keyboard and input-method hooks for a text input.
 */
public interface FavoritesView {

    void setKeyboardMode(final int mode);

    void dismissKeyboard();

    void onKeyDown();

    void setSoftInputMode(final int softInputAdjustment);

    void onKeyUp();

    void onBack();

    void onEnter();

    void setImeAction(final int actionGo);

    void insertText(String s);

    void deleteChar();

    void replaceText(final String text, final String newText);

    void clearText();
}
