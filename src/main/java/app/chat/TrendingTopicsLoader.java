/*
 * Uses one target object for two callbacks. apply blocks the target presenter's current chat for a
 * given uid through the repository. accept handles a trending-topics load result: it shows an
 * error or replaces the presenter's topics, then hides loading and schedules the next load 600000
 * ms (ten minutes) later.
 */
package app.chat;

import data.PrivateChatsRepository;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * target is cast according to the method: apply blocks the chat of a PrivateChatPresenterImpl,
 * accept takes the trending topics loaded for a TopicsPresenter.
 */
public final class TrendingTopicsLoader implements Function, BiConsumer {
   public final Object target;

   public TrendingTopicsLoader(Object target) {
      this.target = target;
   }

   @Override
   public final Object apply(Object input) {
      PrivateChatPresenterImpl presenter = (PrivateChatPresenterImpl)this.target;
      String uid = (String)input;
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      Intrinsics.checkNotNullParameter(uid, "uid");
      PrivateChatsRepository chatRepository = presenter.chatRepository;
      String chatId = presenter.chatId;
      // chatId must already be set, or checkNotNull throws.
      Intrinsics.checkNotNull(chatId);
      return chatRepository.blockChat(uid, chatId);
   }

   @Override
   public final void accept(Object first, Object second) {
      TopicsPresenter presenter = (TopicsPresenter)this.target;
      List trendingTopics = (List)first;
      Throwable error = (Throwable)second;
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      // A non-null error leaves the existing topics in place, so the rows keep the earlier list.
      if(error != null) {
         presenter.topicsView.showError();
      } else {
         // The list is replaced in place rather than swapped, because the presenter's final field
         // and its row callbacks share this instance.
         presenter.topics.clear();
         Intrinsics.checkNotNullExpressionValue(trendingTopics, "trendingTopics");
         presenter.topics.addAll(trendingTopics);
         presenter.topicsView.showTopics();
      }

      presenter.topicsView.hideLoading();
      // Runs after both success and failure, so reloading continues until onDestroy removes the
      // callback.
      presenter.handler.postDelayed(presenter.loader, 600000L);
   }
}
