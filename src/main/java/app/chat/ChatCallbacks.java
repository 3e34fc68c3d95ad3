package app.chat;

import android.util.SparseArray;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.InternalTokenResult;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.concurrent.ExecutorService;

import model.Message;
import model.TrendingTopic;

/**
 * One class serving several callback interfaces; the two captured values
 * mean different things depending on the interface it is called through.
 */
public class ChatCallbacks implements Function,
        Deferred.DeferredHandler,
        ListenerSet.IterationFinishedEvent {
    public final Object first;
    public final Object second;

    /**
     * Combines the author, the author's image and, for messages of type 2,
     * the extra topic data into one result.
     */
    @Override
    public Object apply(Object o) {
        // Through this interface, first is the presenter and second the topic.
        TopicsPresenter presenter = (TopicsPresenter) first;
        TrendingTopic trendingTopic = (TrendingTopic) second;
        Message message = (Message) o;
        Single firstSingle = presenter.userRepo.getUserPhotoUrl(message.userUid).onErrorResumeNext(presenter.userRepo.getDefaultMiniImageUrl());
        Single secondSingle = presenter.userRepo.getUserName(message.userUid);
        // trendingTopic is read only for type 2 messages, so it may be null when only other types
        // pass through.
        Single thirdSingle = message.type == 2 ? presenter.messageRepo.getMessageImageUrl(trendingTopic.key, message.key) : Single.just("");
        return Single.zip(firstSingle, secondSingle, thirdSingle, new ChatMessageFactory(message, 1));
    }

    /**
     * Through this interface, first is the player and second the collector's event times: each
     * listener is told the events of one iteration, with the time of each event.
     */
    @Override
    public void invoke(Object listener, ExoFlags flags) {
        Player player = (Player) first;
        SparseArray<AnalyticsListener.EventTime> eventTimes = (SparseArray<AnalyticsListener.EventTime>) second;
        ((AnalyticsListener) listener).onEvents(player, new AnalyticsListener.Events(flags, eventTimes));
    }

    @Override
    public void handle(Provider provider) {
        // Through this interface, first is an ExecutorService and second the callback: each new
        // token reaches the callback on the executor.
        ExecutorService executor = (ExecutorService) first;
        TokenProvider.TokenChangeListener callback = (TokenProvider.TokenChangeListener) second;
        ((InternalAuthProvider) provider.get()).addIdTokenListener(new IdTokenListener() {
            @Override
            public void onIdTokenChanged(InternalTokenResult tokenResult) {
                executor.execute(() -> callback.onTokenChange(tokenResult.getToken()));
            }
        });
    }

    public ChatCallbacks(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
