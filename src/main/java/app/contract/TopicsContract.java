/*
 * Serves the trending topics list by position, covering binding, attach and detach, selection and
 * count, with start and onDestroy.
 */
package app.contract;

import app.ui2.TrendingTopicRowView;

/** What the trending list asks of its presenter: the topics, their rows, opening one, stopping. */
public interface TopicsContract {
    void onTopicAttached(TrendingTopicRowView view, int position);

    void onTopicDetached(int position);

    void onTopicSelected(int position);

    void bindTopic(TrendingTopicRowView view, int position);

    int getTopicCount();

    void start();

    void onDestroy();
}
