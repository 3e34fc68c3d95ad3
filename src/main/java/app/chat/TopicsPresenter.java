package app.chat;

import android.os.Handler;
import android.os.Looper;

import ae.n8_2;

import app.contract.TopicsContract;
import app.logging.ErrorLogger;
import app.messaging.DataNotFoundException;
import app.repository.ChatSession;
import app.repository.MessageDataSource;
import app.repository.ObjectDataSource;
import app.repository.TrendRepository;
import app.ui2.StatusDialogs;
import app.ui2.TopicsView;
import model.Message2;
import model.TrendingTopic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Presenter for the trending topics list. Topics are replaced by the load result handler, and each
 * visible favorite row holds its own last-message subscription.
 */
public final class TopicsPresenter implements TopicsContract {
   public final TrendRepository trendRepo;
   public final MessageDataSource favoriteRepo;
   public final ChatSession followRepo;
   public final ObjectDataSource blockRepo;
   public final TopicsView topicsView;
   public final ArrayList favorites;
   public final ArrayList topics;
   public final Handler handler;
   /**
    * Keyed by topic key so onFavoriteDetached can find the subscription for the row at a position.
    */
   public final LinkedHashMap subscriptions;
   public final ChatLoader loader;

   public TopicsPresenter(TrendRepository trendRepo, MessageDataSource favoriteRepo, ChatSession followRepo, ObjectDataSource blockRepo, TopicsView topicsView) {
      f4.c_2.x(topicsView, "topicsView");
      this.trendRepo = trendRepo;
      this.favoriteRepo = favoriteRepo;
      this.followRepo = followRepo;
      this.blockRepo = blockRepo;
      this.topicsView = topicsView;
      this.favorites = new ArrayList();
      this.topics = new ArrayList();
      // Bound to the main looper, so the loader and its delayed re-posts run on the main thread.
      this.handler = new Handler(Looper.getMainLooper());
      this.subscriptions = new LinkedHashMap();
      this.loader = new ChatLoader(this);
   }

   @Override
   public final void onFavoriteAttached(final StatusDialogs view, final int position) {
      // position must be a valid index into topics; get throws otherwise.
      final TrendingTopic topic = (TrendingTopic)this.topics.get(position);
      ErrorLogger.debug("favorite attached " + position);
      sj.i_2 lastMessages = this.favoriteRepo.observeLastMessage(topic.key);
      LastMessageMapper mapper = new LastMessageMapper(this, topic);
      Objects.requireNonNull(lastMessages);
      fk.i_2 source = new fk.i_2<>(lastMessages, mapper);
      // The loading state is shown before subscribing; the callbacks below never hide it.
      view.showLoading();
      dl.i_2.k(source).c(new sj.m_2() {
         @Override
         public final void d(uj.b_2 d) {
            f4.c_2.x(d, "d");
            // Stored so a later detach of this position can dispose the subscription.
            TopicsPresenter.this.subscriptions.put(topic.key, d);
         }

         @Override
         public final void h(Object value) {
            MessageVo item = (MessageVo)value;
            f4.c_2.x(item, "t");
            ErrorLogger.debug("Cambio observado en " + topic.key + ", posicion: " + position);
            Message2 message = item.message;
            // Any state other than 0 is shown as a removed message, whatever its type.
            if(message.state == 0) {
               int type = message.type;
               // Type 2 shows an image, 3 a location, 5 a file, and every other type plain text.
               // The image branch passes item.replyToId as its last argument.
               if(type != 2) {
                  if(type != 3) {
                     if(type != 5) {
                        view.showTextMessage(item.imageUrl, item.userName, message.value);
                     } else {
                        String imageUrl = item.imageUrl;
                        String userName = item.userName;
                        String text = message.value;
                        String mediaUrl = message.mediaUrl;
                        f4.c_2.v(mediaUrl);
                        view.showFileMessage(imageUrl, userName, text, mediaUrl);
                     }
                  } else {
                     String imageUrl = item.imageUrl;
                     String userName = item.userName;
                     String text = message.value;
                     Double latitude = message.latitude;
                     f4.c_2.v(latitude);
                     double latitudeValue = latitude;
                     Double longitude = item.message.longitude;
                     f4.c_2.v(longitude);
                     view.showLocationMessage(imageUrl, userName, text, latitudeValue, longitude);
                  }
               } else {
                  String imageUrl = item.imageUrl;
                  String userName = item.userName;
                  String text = message.value;
                  String replyToId = item.replyToId;
                  f4.c_2.v(replyToId);
                  view.showImageMessage(imageUrl, userName, text, replyToId);
               }
            } else {
               view.showRemovedMessage();
            }
         }

         @Override
         public final void a() {
            ErrorLogger.debug("lastMessageObserverComplete");
         }

         @Override
         public final void b(Throwable e) {
            f4.c_2.x(e, "e");
            // DataNotFoundException is not logged; all other errors are.
            if(!(e instanceof DataNotFoundException)) {
               ErrorLogger.error(e);
            }
         }
      });
   }

   @Override
   public final void onFavoriteDetached(int position) {
      // Negative positions are ignored and nothing is disposed.
      if(position >= 0) {
         TrendingTopic topic = (TrendingTopic)this.topics.get(position);
         dl.i_2.d((uj.b_2)this.subscriptions.get(topic.key));
      }
   }

   @Override
   public final void onTopicSelected(int position) {
      TrendingTopic topic = (TrendingTopic)this.topics.get(position);
      this.topicsView.openTopic(topic.key);
   }

   @Override
   public final void bindTopic(StatusDialogs view, int position) {
      TrendingTopic topic = (TrendingTopic)this.topics.get(position);
      view.setHashtag(android.support.v4.media.b_2.c('#').append(topic.key).toString());
      // Rank is one-based: the first topic shows rank 1.
      view.setRank(position + 1);
      view.setSubtitle(topic.name);
   }

   @Override
   public final int getTopicCount() {
      return this.topics.size();
   }

   @Override
   public final void start() {
      this.topicsView.hideError();
      this.topicsView.showLoading();
      // Loading is posted, not run inline. After each load result, TrendingTopicsLoader.m re-posts
      // the same loader 600000 ms later.
      this.handler.post(this.loader);
   }

   /**
    * Equality and hashCode use imageUrl, userName and message only; the mutable replyToId is
    * excluded.
    */
   public static final class MessageVo {
      public final String imageUrl;
      public final String userName;
      public final Message2 message;
      public String replyToId;

      @Override
      public int hashCode() {
         return n8_2.d(this.userName, this.imageUrl.hashCode() * 31, 31) + this.message.hashCode();
      }

      @Override
      public String toString() {
         StringBuilder builder = android.support.v4.media.b_2.d("MessageVO(userImageUrl=");
         builder.append(this.imageUrl);
         builder.append(", userName=");
         builder.append(this.userName);
         builder.append(", message=");
         builder.append(this.message);
         builder.append(')');
         return builder.toString();
      }

      /**
       * userImageUrl and userName are checked here, but msg is not.
       */
      public MessageVo(String userImageUrl, String userName, Message2 msg) {
         f4.c_2.x(userImageUrl, "userImageUrl");
         f4.c_2.x(userName, "userName");
         this.imageUrl = userImageUrl;
         this.userName = userName;
         this.message = msg;
      }

      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof TopicsPresenter.MessageVo)) {
            return false;
         } else {
            TopicsPresenter.MessageVo vo = (TopicsPresenter.MessageVo)other;
            if(!f4.c_2.t(this.imageUrl, vo.imageUrl)) {
               return false;
            } else if(!f4.c_2.t(this.userName, vo.userName)) {
               return false;
            } else {
               return f4.c_2.t(this.message, vo.message);
            }
         }
      }
   }
}
