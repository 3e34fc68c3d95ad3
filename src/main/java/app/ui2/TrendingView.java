/*
 * Declares argument-free state calls plus openTopic, which takes a topic key.
 */
package app.ui2;

/**
 * The trending list as its presenter drives it: loading, error and list states, and opening a
 * topic's room.
 */
public interface TrendingView {

    void showError();

    void hideLoading();

    void showLoading();

    void showTopics();

    void setUpList();

    void openTopic(final String key);
}
