package app.chat;

import android.util.SparseArray;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import model.Message2;
import model.TrendingTopic;

/**
 * One class serving several callback interfaces; the two captured values
 * mean different things depending on the interface it is called through.
 */
public class ChatCallbacks implements wj.f_2,
        kh.a_2.a_3,
        ec.k_2.b_2,
        ng.c_2 {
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
        Message2 message = (Message2) o;
        sj.o_2 firstSingle = presenter.usersRepository.getUser(message.userUid).i(presenter.usersRepository.getPlaceholderUser());
        sj.o_2 secondSingle = presenter.usersRepository.getUserPhoto(message.userUid);
        // trendingTopic is read only for type 2 messages, so it may be null when only other types
        // pass through.
        sj.o_2 thirdSingle = message.type == 2 ? presenter.topicsRepository.getAttachment(trendingTopic.key, message.key) : sj.o_2.g("");
        return sj.o_2.l(firstSingle, secondSingle, thirdSingle, new TopicMessageCombiner(message, 1));
    }

    /**
     * Fills the event times of the given events before passing them on.
     */
    @Override
    public void d(Object sender, ec.p_2 service) {
        oa.u0_2 collector = (oa.u0_2) first;
        oa.v0_2 holder = (oa.v0_2) sender;
        oa.v0_2.b_2 events = (oa.v0_2.b_2) service;
        SparseArray<oa.v0_2.a_2> from = collector.D;
        // target is cleared first so that it ends up holding only the keys present in events.a.
        events.b.clear();
        for (int i = 0; i < events.a.size(); ++i) {
            ec.a_2.a(i >= 0 && i < events.a.size());
            int key = events.a.keyAt(i);
            SparseArray<oa.v0_2.a_2> target = events.b;
            oa.v0_2.a_2 eventTime = from.get(key);
            // Every key in events.a must have an entry in collector.D, or this throws
            // NullPointerException.
            Objects.requireNonNull(eventTime);
            target.append(key, eventTime);
        }
        // holder.d() runs only after every event has been copied.
        holder.d();
    }

    @Override
    public void a(kh.b_2 provider) {
        // Through this interface, first is an ExecutorService and second the callback.
        ExecutorService executor = (ExecutorService) first;
        pg.p0_2.b_2 callback = (pg.p0_2.b_2) second;
        ((ig.b_2) provider.get()).a(new lg.e_2(executor, callback));
    }

    public ChatCallbacks(Object a, Object b) {
        this.first = a;
        this.second = b;
    }
}
