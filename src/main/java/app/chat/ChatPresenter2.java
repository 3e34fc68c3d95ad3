package app.chat;

import app.contract.PrivateChatPresenter;
import app.logging.ErrorLogger;
import app.messaging.DataNotFoundException;
import app.messaging.SingleValueTask;
import app.messaging.TaskCallbackAdapter;
import app.repository.SessionStore;
import app.support.ErrorMapper;
import app.support.UserCacheClearer;
import app.support.UserValuesSaver;
import app.support.WallpaperKeyTask;
import app.ui2.ChatScreen;
import app.ui2.ChatView;
import app.ui2.GifMessageView;
import data.PrivateChatsRepository;
import domain.UserRepository;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.ListOperation;
import model.Message2;
import reflection.ReflectionHelpers;
import repository.ConfigDataSource;
import repository.FileUploader;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Private chat with one receiver. senderUid holds the chat id resolved in openChat and is passed
 * as the chat uid to observeMessages, getMessage and fetchMediaUrl.
 */
public final class ChatPresenter2 extends ChatPresenter implements PrivateChatPresenter, ChatPresenter.MessagesWrapper {
   public final PrivateChatsRepository userRepo;
   public final SessionStore sessionStore;
   public final UserRepository repository;
   public final ConfigDataSource objectRepository;
   public final ChatScreen view;
   public final Observer progressObserver;
   public String senderUid;
   public String receiverUid;
   /**
    * Set when the chat lookup fails with DataNotFoundException; offlineFallback reads it.
    */
   public boolean chatMissing;
   /** Whether the chat is shown as blocked. */
   public boolean receiverOnline;

   public ChatPresenter2(ChatScreen view, PrivateChatsRepository userRepo, SessionStore sessionStore, FileUploader fileUploader, UserRepository repository, ConfigDataSource objectRepository) {
      super(repository, fileUploader, view);
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.userRepo = userRepo;
      this.sessionStore = sessionStore;
      this.repository = repository;
      this.objectRepository = objectRepository;
      // Blocked-state observer. The view is told only on a transition; since receiverOnline
      // starts false, a first false value shows nothing.
      this.progressObserver = new Observer() {
         @Override
         public final void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            ErrorLogger.log(e);
            // DataNotFoundException (no chat yet) is logged but does not end the screen.
            if(!(e instanceof DataNotFoundException)) {
               ChatPresenter2.this.view.showFatalError();
            }
         }

         @Override
         public final void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
            ChatPresenter2.this.disposables.add(d);
         }

         @Override
         public final void onNext(Object value) {
            boolean online = (Boolean)value;
            // Only notify the view when the state actually changes
            if(online && !ChatPresenter2.this.receiverOnline) {
               ChatPresenter2.this.view.openDrawer();
            } else if(!online && ChatPresenter2.this.receiverOnline) {
               ChatPresenter2.this.view.showUnblocked();
            }
            ChatPresenter2.this.receiverOnline = online;
         }

         @Override
         public final void onComplete() {
         }
      };
   }

   @Override
   public final void onNext(ListOperation<Message2> t) {
      Intrinsics.checkNotNullParameter(t, "t");
      super.onNext(t);
      // For operation 2, StaleUidCheck compares the message author with the self uid and plays
      // the sound for the other user's messages.
      if(t.operation == 2) {
         String userUid = t.item.userUid;
         this.disposables.add(ReflectionHelpers.blockingFirst(this.repository.getCurrentUid(), new StaleUidCheck(userUid, this)));
      }

   }

   @Override
   public final void openChat(String receiverUid) {
      // Must be set before the async lookups below, because showTypingUser and image sends read
      // it.
      this.receiverUid = receiverUid;
      this.messagesWrapper = this;
      Single selfUid = this.repository.getCurrentUid();
      UserValuesSaver chatIdMapper = new UserValuesSaver(this, receiverUid);
      Objects.requireNonNull(selfUid);
      final class ChatIdCallback extends Lambda implements Function2 {
         @Override
         public final Object invoke(Object value, Object error) {
            String uid = (String)value;
            Throwable e = (Throwable)error;
            // Messages load only after the chat id resolves; from here on, senderUid is non-null
            // for the chat-uid methods.
            if(e == null) {
               Intrinsics.checkNotNull(uid);
               ChatPresenter2.this.senderUid = uid;
               ChatPresenter2.this.chatMissing = false;
               ChatPresenter2.this.sessionStore.setActiveChat(ChatPresenter2.this.senderUid);
               ChatPresenter2.this.startPolling();
            } else if(e instanceof DataNotFoundException) {
               ChatPresenter2.this.chatMissing = true;
            } else {
               ErrorLogger.log(e);
            }
            return Unit.INSTANCE;
         }

         public ChatIdCallback() {
            super(2);
         }
      }
      ReflectionHelpers.blockingFirst(selfUid.flatMap(chatIdMapper), new ChatIdCallback());
      final class ReceiverNameCallback extends Lambda implements Function2 {
         @Override
         public final Object invoke(Object value, Object error) {
            String name = (String)value;
            Throwable e = (Throwable)error;
            if(e == null) {
               ChatScreen screen = ChatPresenter2.this.view;
               Intrinsics.checkNotNull(name);
               // The other user's picture, in the toolbar.
               screen.openChat(name);
            } else {
               ErrorLogger.log(e);
            }
            return Unit.INSTANCE;
         }

         public ReceiverNameCallback() {
            super(2);
         }
      }
      ReflectionHelpers.blockingFirst(this.repository.getUserPhotoUrl(receiverUid).onErrorResumeNext(this.repository.getDefaultMiniImageUrl()), new ReceiverNameCallback());
      final class ReceiverStatusCallback extends Lambda implements Function2 {
         @Override
         public final Object invoke(Object value, Object error) {
            String status = (String)value;
            Throwable e = (Throwable)error;
            if(e == null) {
               // The other user's name is the title; a null name is shown as an empty string.
               ChatPresenter2.this.view.showToast(status == null ? "" : status);
            } else {
               ErrorLogger.log(e);
            }
            return Unit.INSTANCE;
         }

         public ReceiverStatusCallback() {
            super(2);
         }
      }
      this.disposables.add(ReflectionHelpers.blockingFirst(this.repository.getUserName(receiverUid), new ReceiverStatusCallback()));
      Single presenceUid = this.repository.getCurrentUid();
      Objects.requireNonNull(presenceUid);
      ReflectionHelpers.observeOnObservable(presenceUid.flatMapObservable(uid -> this.userRepo.observeBlocked((String) uid, receiverUid))).subscribe(this.progressObserver);
      ArrayList list = this.disposables;
      Single selfUidOrEmpty = this.repository.getCurrentUid().onErrorResumeNext(Single.just(""));
      Single lookup = selfUidOrEmpty.flatMap(uid -> this.objectRepository.getWallpaperKey((String) uid));
      RepliedMessageMapper repliedMapper = new RepliedMessageMapper(this, 1);
      final class HeaderCallback extends Lambda implements Function2 {
         @Override
         public final Object invoke(Object value, Object error) {
            String header = (String)value;
            Throwable e = (Throwable)error;
            if(e == null) {
               ChatView chatView = ChatPresenter2.this.view;
               Intrinsics.checkNotNull(header);
               // The chat wallpaper.
               chatView.showInfo(header);
            } else {
               ErrorLogger.log(e);
            }
            return Unit.INSTANCE;
         }

         public HeaderCallback() {
            super(2);
         }
      }
      list.add(ReflectionHelpers.blockingFirst(lookup.flatMap(repliedMapper), new HeaderCallback()));
   }

   @Override
   public final void onComplete() {
      ErrorLogger.log("Observable de chat completado");
   }

   @Override
   public final void onError(Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
      if(e instanceof DataNotFoundException) {
         this.chatMissing = true;
      } else {
         ErrorLogger.log(e);
      }

   }

   /**
    * Clears the active chat while paused; onResume restores it from senderUid, which is still null
    * if the chat id has not resolved yet.
    */
   @Override
   public final void onPause() {
      this.handler.removeCallbacks(this.statusRefresher);
      this.sessionStore.setActiveChat(null);
   }

   @Override
   public final void onResume() {
      this.sessionStore.setActiveChat(this.senderUid);
   }

   /**
    * blockChat (block) and blockReceiver (unblock) differ only in the task mapped over the self
    * uid. Both call view.showBlockError on failure and log the same message on completion.
    */
   @Override
   public final void blockChat() {
      ReflectionHelpers.observeOnCompletable(this.repository.getCurrentUid().flatMapCompletable(new TrendingTopicsLoader(this))).subscribe(new CompletableObserver() {
         @Override
         public final void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            ChatPresenter2.this.view.showBlockError();
            ErrorLogger.log(e);
         }

         @Override
         public final void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
            ChatPresenter2.this.disposables.add(d);
         }

         @Override
         public final void onComplete() {
            ErrorLogger.log("El chat est\u00e1 bloqueado");
         }
      });
   }

   @Override
   public final void blockReceiver() {
      ReflectionHelpers.observeOnCompletable(this.repository.getCurrentUid().flatMapCompletable(new UserCacheClearer(this))).subscribe(new CompletableObserver() {
         @Override
         public final void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            ChatPresenter2.this.view.showBlockError();
            ErrorLogger.log(e);
         }

         @Override
         public final void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
            ChatPresenter2.this.disposables.add(d);
         }

         @Override
         public final void onComplete() {
            ErrorLogger.log("El chat est\u00e1 bloqueado");
         }
      });
   }

   @Override
   public final void showTypingUser() {
      ChatView chatView = this.view;
      String receiver = this.receiverUid;
      if(receiver == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mReceiverUid");
         throw null;
      }
      chatView.showTypingUser(receiver);
   }

   @Override
   public final Completable deleteMessage(String messageId) {
      Intrinsics.checkNotNullParameter(messageId, "messageId");
      return this.repository.getCurrentUid().flatMapCompletable(new SingleValueTask(this, messageId));
   }

   /** Creates the chat first when it does not exist yet. */
   public final Completable offlineFallback() {
      // chatMissing is read when this method is called, not when the returned value runs.
      return Single.just(this.chatMissing).flatMapCompletable(new TaskCallbackAdapter(this, 2));
   }

   /** Sending needs a user name: a user without one fails with UsernameMissingException. */
   public final Completable loadSelfUser() {
      return this.repository.getUserName("me").onErrorResumeNext(ErrorMapper.ERROR_WRAP).ignoreElement();
   }

   @Override
   public final void bindMessage(int position, GifMessageView messageView) {
      Intrinsics.checkNotNullParameter(messageView, "messageView");
      // Compact and selected are always reset after the base binding, overriding anything it set.
      super.bindMessage(position, messageView);
      messageView.setCompact(false);
      messageView.setSelected(false);
   }

   @Override
   public final Observable<ListOperation<Message2>> observeMessages() {
      PrivateChatsRepository repo = this.userRepo;
      // Valid only after openChat has resolved senderUid.
      String chatUid = this.senderUid;
      Intrinsics.checkNotNull(chatUid);
      return repo.observeMessages(chatUid);
   }

   /**
    * Every send method pairs the same prepare step (self user plus offline fallback) with a mapper
    * specific to the message kind, applied to the self uid.
    */
   @Override
   public final Completable sendGif(String url, String value) {
      Completable selfUser = this.loadSelfUser();
      Completable fallback = this.offlineFallback();
      Completable prepare = selfUser.andThen(fallback);
      Single selfUid = this.repository.getCurrentUid();
      GifMessageMapper mapper = new GifMessageMapper(this, url, value);
      Objects.requireNonNull(selfUid);
      Completable send = selfUid.flatMapCompletable(mapper);
      return prepare.andThen(send);
   }

   @Override
   public final Completable sendImage(byte[] byteArray, String messageValue) {
      Intrinsics.checkNotNullParameter(byteArray, "byteArray");
      Completable selfUser = this.loadSelfUser();
      Completable fallback = this.offlineFallback();
      Completable prepare = selfUser.andThen(fallback);
      Single selfUid = this.repository.getCurrentUid();
      // Kind 0 selects the private-chat image branch of MessageSendMapper.
      MessageSendMapper mapper = new MessageSendMapper(this, byteArray, messageValue, 0);
      Objects.requireNonNull(selfUid);
      Completable send = selfUid.flatMapCompletable(mapper);
      return prepare.andThen(send);
   }

   @Override
   public final Completable sendLocation(double latitude, double longitude, String address) {
      Completable selfUser = this.loadSelfUser();
      Completable fallback = this.offlineFallback();
      Completable prepare = selfUser.andThen(fallback);
      Single selfUid = this.repository.getCurrentUid();
      LocationMessageMapper mapper = new LocationMessageMapper(this, latitude, longitude, address);
      Objects.requireNonNull(selfUid);
      Completable send = selfUid.flatMapCompletable(mapper);
      return prepare.andThen(send);
   }

   @Override
   public final Completable sendReply(String value, String replyToId) {
      Completable selfUser = this.loadSelfUser();
      Completable fallback = this.offlineFallback();
      Completable prepare = selfUser.andThen(fallback);
      Single selfUid = this.repository.getCurrentUid();
      ReplyMessageMapper2 mapper = new ReplyMessageMapper2(this, value, replyToId);
      Objects.requireNonNull(selfUid);
      Completable send = selfUid.flatMapCompletable(mapper);
      return prepare.andThen(send);
   }

   @Override
   public final Completable sendText(String value) {
      Completable selfUser = this.loadSelfUser();
      Completable fallback = this.offlineFallback();
      Completable prepare = selfUser.andThen(fallback);
      Single selfUid = this.repository.getCurrentUid();
      WallpaperKeyTask mapper = new WallpaperKeyTask(this, value, 2);
      Objects.requireNonNull(selfUid);
      Completable send = selfUid.flatMapCompletable(mapper);
      return prepare.andThen(send);
   }

   @Override
   public final Single<Message2> getMessage(String messageId) {
      PrivateChatsRepository repo = this.userRepo;
      String chatUid = this.senderUid;
      Intrinsics.checkNotNull(chatUid);
      return repo.getMessage(chatUid, messageId);
   }

   @Override
   public final Single<String> fetchMediaUrl(String messageId) {
      Intrinsics.checkNotNullParameter(messageId, "messageId");
      PrivateChatsRepository repo = this.userRepo;
      String chatUid = this.senderUid;
      Intrinsics.checkNotNull(chatUid);
      return repo.getMediaUrl(chatUid, messageId);
   }
}
