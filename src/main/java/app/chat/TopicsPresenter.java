/*
 * Drives a trending-topics list whose rows are looked up by position in the topics list. start
 * posts a reusable load task on a main-thread Handler, and the load result replaces topics and
 * schedules the next load. When a row is attached, it subscribes to the last-message stream for
 * its topic key, resolves each emission through ChatCallbacks into a MessageVo and renders it by
 * status and type. Detaching a row disposes that row's subscription by key, and onDestroy cancels
 * the reloads and disposes every stored subscription.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;

import app.contract.TopicsContract;
import app.logging.ErrorLogger;
import app.messaging.DataNotFoundException;
import app.repository.TrendRepository;
import app.ui2.TrendingView;
import app.ui2.TrendingTopicRowView;
import domain.UserRepository;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import messaging.MessageDataSource;
import model.Message;
import model.TrendingTopic;
import reflection.ReflectionHelpers;
import repository.ConfigDataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Presenter for the trending topics list. Topics are replaced by the load result handler, and each
 * visible topic row holds its own last-message subscription.
 */
public final class TopicsPresenter implements TopicsContract {
   public final TrendRepository trendRepo;
   public final MessageDataSource messageRepo;
   public final UserRepository userRepo;
   public final ConfigDataSource configRepo;
   public final TrendingView topicsView;
   /**
    * Disposed as a group in onDestroy.
    */
   public final ArrayList pendingTopics;
   /**
    * Indexed by list position in bind, select, attach and detach, so those positions must match
    * the current contents; TrendingTopicsLoader.accept clears and refills this same list instance.
    */
   public final ArrayList topics;
   /**
    * Bound to the main looper, so the load task and its delayed re-posts run on the main thread.
    */
   public final Handler handler;
   /**
    * Keyed by topic key so onTopicDetached can find the subscription for the row at a position.
    */
   public final LinkedHashMap subscriptions;
   /**
    * One instance is used for every post, so the single removeCallbacks in onDestroy cancels both
    * the first post and any pending delayed reload.
    */
   public final TopicsLoadTask loader;

   public TopicsPresenter(TrendRepository trendRepo, MessageDataSource messageRepo, UserRepository userRepo, ConfigDataSource configRepo, TrendingView topicsView) {
      Intrinsics.checkNotNullParameter(topicsView, "topicsView");
      this.trendRepo = trendRepo;
      this.messageRepo = messageRepo;
      this.userRepo = userRepo;
      this.configRepo = configRepo;
      this.topicsView = topicsView;
      this.pendingTopics = new ArrayList();
      this.topics = new ArrayList();
      this.handler = new Handler(Looper.getMainLooper());
      this.subscriptions = new LinkedHashMap();
      this.loader = new TopicsLoadTask(this);
   }

   @Override
   public final void onTopicAttached(final TrendingTopicRowView view, final int position) {
      // A position outside the current list makes get throw, for example after a reload leaves
      // fewer topics than before.
      final TrendingTopic topic = (TrendingTopic)this.topics.get(position);
      ErrorLogger.log("favorite attached " + position);
      Observable lastMessages = this.messageRepo.observeLastMessage(topic.key);
      ChatCallbacks mapper = new ChatCallbacks(this, topic);
      Objects.requireNonNull(lastMessages);
      // Each last-message emission is turned into a Single by ChatCallbacks, and the Single's
      // value reaches onNext, which casts it to MessageVo.
      Observable source = lastMessages.flatMapSingle(mapper);
      // Clears the row before any emission arrives, so content left by an earlier binding is not
      // shown while the new stream starts.
      view.clearLastMessage();
      ReflectionHelpers.observeOnObservable(source).subscribe(new Observer() {
         @Override
         public final void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
            TopicsPresenter.this.subscriptions.put(topic.key, d);
         }

         @Override
         public final void onNext(Object value) {
            MessageVo item = (MessageVo)value;
            Intrinsics.checkNotNullParameter(item, "t");
            ErrorLogger.log("Cambio observado en " + topic.key + ", posicion: " + position);
            Message message = item.message;
            // Any status other than 0 is shown as a removed message, whatever its type.
            if(message.status == 0) {
               int type = message.type;
               // Type 2 shows an image, 3 a location, 5 a GIF, and every other type plain text.
               // The image branch passes item.attachmentUrl as its last argument.
               if(type != 2) {
                  if(type != 3) {
                     if(type != 5) {
                        view.showTextMessage(item.imageUrl, item.userName, message.value);
                     } else {
                        String imageUrl = item.imageUrl;
                        String userName = item.userName;
                        String text = message.value;
                        String gifId = message.thumbnail;
                        // A type-5 message must carry a thumbnail; a null one makes checkNotNull
                        // throw instead of showing the GIF.
                        Intrinsics.checkNotNull(gifId);
                        view.showGifMessage(imageUrl, userName, text, gifId);
                     }
                  } else {
                     String imageUrl = item.imageUrl;
                     String userName = item.userName;
                     String text = message.value;
                     Double latitude = message.latitude;
                     // Both coordinates must be present. latitude is unboxed here, and longitude
                     // is read through item.message, which is the same object as message.
                     Intrinsics.checkNotNull(latitude);
                     double latitudeValue = latitude;
                     Double longitude = item.message.longitude;
                     Intrinsics.checkNotNull(longitude);
                     view.showLocationMessage(imageUrl, userName, text, latitudeValue, longitude);
                  }
               } else {
                  String imageUrl = item.imageUrl;
                  String userName = item.userName;
                  String text = message.value;
                  String attachmentUrl = item.attachmentUrl;
                  Intrinsics.checkNotNull(attachmentUrl);
                  view.showImageMessage(imageUrl, userName, text, attachmentUrl);
               }
            } else {
               view.showRemovedMessage();
            }
         }

         @Override
         public final void onComplete() {
            ErrorLogger.log("lastMessageObserverComplete");
         }

         @Override
         public final void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // DataNotFoundException is not logged, while every other error is. In either case the
            // error ends this row's subscription.
            if(!(e instanceof DataNotFoundException)) {
               ErrorLogger.log(e);
            }
         }
      });
   }

   @Override
   public final void onTopicDetached(int position) {
      // A negative position is ignored, so no lookup into topics is made.
      if(position >= 0) {
         TrendingTopic topic = (TrendingTopic)this.topics.get(position);
         // The Disposable is looked up by the topic key and disposed, but the map entry is kept,
         // so onDestroy disposes it again.
         ReflectionHelpers.disposeQuietly((Disposable)this.subscriptions.get(topic.key));
      }
   }

   @Override
   public final void onTopicSelected(int position) {
      TrendingTopic topic = (TrendingTopic)this.topics.get(position);
      this.topicsView.openTopic(topic.key);
   }

   @Override
   public final void bindTopic(TrendingTopicRowView view, int position) {
      TrendingTopic topic = (TrendingTopic)this.topics.get(position);
      // Prefixes the key with '#'; a key of "music" shows as "#music".
      view.setHashtag(new StringBuilder().append('#').append(topic.key).toString());
      // Ranks are 1-based, so position 0 shows rank 1.
      view.setRank(position + 1);
      view.setMessagesCount(topic.messagesCount);
   }

   @Override
   public final int getTopicCount() {
      // Stays 0 until the first successful load, because a failed load leaves topics unchanged.
      return this.topics.size();
   }

   @Override
   public final void start() {
      // The list is set up before the loading state is shown and before any load is queued.
      this.topicsView.setUpList();
      this.topicsView.showLoading();
      // Loading is posted, not run inline. After each load result, TrendingTopicsLoader.accept
      // re-posts the same loader 600000 ms later.
      this.handler.post(this.loader);
   }

   /**
    * Stops the reloads and drops the pending load and every row's last-message subscription.
    */
   @Override
   public final void onDestroy() {
      // Only removes loads still waiting in the handler; a load already started still delivers its
      // result, and that result posts a new reload.
      this.handler.removeCallbacks(this.loader);
      ReflectionHelpers.disposeAll(this.pendingTopics);
      ReflectionHelpers.disposeAll(this.subscriptions.values());
   }

   /**
    * Equality and hashCode use imageUrl, userName and message only; the mutable attachmentUrl is
    * excluded.
    */
   public static final class MessageVo {
      public final String imageUrl;
      public final String userName;
      public final Message message;
      /**
       * Not set by the constructor, so it stays null until assigned. The image branch in onNext
       * throws if it is still null for a type-2 message.
       */
      public String attachmentUrl;

      @Override
      public int hashCode() {
         // Combines the three field hashes with the multiplier 31, using the same fields that
         // equals compares.
         return (this.imageUrl.hashCode() * 31 + this.userName.hashCode()) * 31 + this.message.hashCode();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder().append("MessageVO(userImageUrl=");
         builder.append(this.imageUrl);
         builder.append(", userName=");
         builder.append(this.userName);
         builder.append(", message=");
         builder.append(this.message);
         builder.append(')');
         return builder.toString();
      }

      /**
       * The two strings are checked for null, but msg is stored unchecked.
       */
      public MessageVo(String userImageUrl, String userName, Message msg) {
         Intrinsics.checkNotNullParameter(userImageUrl, "userImageUrl");
         Intrinsics.checkNotNullParameter(userName, "userName");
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
            // Fields are compared in the order imageUrl, userName, message, and the first mismatch
            // returns false.
            if(!Intrinsics.areEqual(this.imageUrl, vo.imageUrl)) {
               return false;
            } else if(!Intrinsics.areEqual(this.userName, vo.userName)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.message, vo.message);
            }
         }
      }
   }
}
