/*
 * Runs a two-step load: the country code Single is flat-mapped into the trending topics for that
 * code, observed through ReflectionHelpers.observeOnSingle, and the result or error goes to
 * TrendingTopicsLoader. The subscription is stored in the presenter, so the presenter can release
 * it.
 */
package app.chat;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BiConsumerSingleObserver;

import java.util.List;

import model.TrendingTopic;

import reflection.ReflectionHelpers;

/**
 * Loads the user's country code, then that country's trending topics, and hands the outcome to
 * TrendingTopicsLoader.
 */
public final class TopicsLoadTask implements Runnable {
    public final TopicsPresenter presenter;

    @Override
    public final void run() {
        Single<String> countryCode = presenter.configRepo.getCountryCode();
        // presenter.trendRepo is read when run() executes, so the repository in place at that time
        // serves the request.
        Function<String, Single<List<TrendingTopic>>> loadTopics = presenter.trendRepo::getTrendingTopics;

        // The topics request starts only after the country code arrives; if the country lookup
        // fails, the loader gets that error instead.
        Single trendingTopics = ReflectionHelpers.observeOnSingle(countryCode.flatMap(loadTopics));

        TrendingTopicsLoader handler = new TrendingTopicsLoader(presenter);

        BiConsumerSingleObserver subscribe = new BiConsumerSingleObserver<>(handler);
        // Every run() starts a fresh load and adds one more entry to pendingTopics, so posting
        // this task twice runs two loads.
        trendingTopics.subscribe(subscribe);
        // The subscription is kept in the presenter's pendingTopics list, not in this runnable.
        presenter.pendingTopics.add(subscribe);
    }

    public TopicsLoadTask(TopicsPresenter presenter) {

        this.presenter = presenter;
    }
}
