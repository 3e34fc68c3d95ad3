package app.chat;

import java.util.ArrayList;

import reflection.ReflectionHelpers;

/**
 * Loads blocked users, passes them through CacheFillerHack and hands the outcome to
 * TrendingTopicsLoader.
 */
public final class ChatLoader implements Runnable {
    public final TopicsPresenter presenter;

    @Override
    public final void run() {
        TopicsPresenter presenter = this.presenter;

        ArrayList pendingTopics = presenter.pendingTopics;
        sj.o_2 observeFriends = presenter.blockRepo.getBlockedUsers();
        CacheFillerHack observeFun = new CacheFillerHack(presenter);

        sj.o_2 observeSmallFriends = ReflectionHelpers.observeOnMaybe(new gk.e_2<>(observeFriends, observeFun));

        TrendingTopicsLoader handler = new TrendingTopicsLoader(presenter);

        ak.c_2 subscribe = new ak.c_2<>(handler);
        observeSmallFriends.a(subscribe);
        // The subscription is kept in the presenter's pendingTopics list, not in this runnable.
        pendingTopics.add(subscribe);
    }

    public ChatLoader(TopicsPresenter presenter) {

        this.presenter = presenter;
    }
}
