package app.ui2;

/**
 * Length limits, hint and validation for a numeric field.
 */
public interface NumericSettings {

    void setMaxLength(final int maxLength);

    void setHint(final String hint);

    void setMinLength(final int minLength);

    void setPadding(final int paddingRight);

    void clear();

    void validate();
}
