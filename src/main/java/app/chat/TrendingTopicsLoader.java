package app.chat;

import app.repository.PrivateChatRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * target is cast according to the method: apply expects a ChatPresenter2, m expects a
 * TopicsPresenter.
 */
public final class TrendingTopicsLoader implements wj.f_2, wj.b_2 {
   public final Object target;

   public TrendingTopicsLoader(Object target) {
      this.target = target;
   }

   @Override
   public final Object apply(Object input) {
      ChatPresenter2 presenter = (ChatPresenter2)this.target;
      String uid = (String)input;
      f4.c_2.x(presenter, "this$0");
      f4.c_2.x(uid, "uid");
      PrivateChatRepository userRepo = presenter.userRepo;
      String senderUid = presenter.senderUid;
      f4.c_2.v(senderUid);
      return userRepo.blockChat(uid, senderUid);
   }

   @Override
   public final void m(Object first, Object second) {
      TopicsPresenter presenter = (TopicsPresenter)this.target;
      List trendingTopics = (List)first;
      Throwable error = (Throwable)second;
      f4.c_2.x(presenter, "this$0");
      // On error the previous topics stay in place and only the error view is shown.
      if(error != null) {
         presenter.topicsView.showError();
      } else {
         presenter.topics.clear();
         ArrayList topics = presenter.topics;
         f4.c_2.w(trendingTopics, "trendingTopics");
         topics.addAll(trendingTopics);
         presenter.topicsView.showTopics();
      }

      presenter.topicsView.hideLoading();
      // Runs after both success and error, so refresh continues every 600000 ms (10 minutes).
      presenter.handler.postDelayed(presenter.loader, 600000L);
   }
}
