package app.ui2;

/**
 * Dialogs, toasts, map pin and progress shown to report status.
 */
public interface StatusDialogs {

    void showDialog(final String title, final String message, final String buttonText, final String dismissText);

    /**
     * Takes the progress as a percentage.
     */
    void setProgress(final int percent);

    void showToastMessage(final String title, final String text, final String caption);

    void showMapPin(final String name, final String locationText, final String distanceText, final double latitude, final double longitude);

    void setVisibility(final int progressBar);

    void onReady();

    void onDone();

    void showError(final String message);

    void showInfo(final String title, final String message, final String buttonText, final String gifSearchHint);
}
