/*
 * Presents a one-to-one chat on top of ChatPresenter. openChat starts independent lookups: the
 * chat id, the receiver's photo and name, the blocked state and the wallpaper. Message loading
 * waits for the chat id, and the chat id is also what onResume writes to the session store. A
 * DataNotFoundException from the id lookup or the message stream sets chatMissing. Every send is a
 * fixed sequence: load the user's name, call createChatIfMissing, then apply a mapper for the
 * message kind to the current uid. Block, unblock, delete and the single-message lookups all work
 * from the current uid or chatId.
 */
package app.chat;

import app.contract.PrivateChatPresenter;
import app.logging.ErrorLogger;
import app.messaging.DataNotFoundException;
import app.messaging.MessageDeleter;
import app.messaging.TaskCallbackAdapter;
import app.repository.SessionStore;
import app.support.ErrorMapper;
import app.support.ChatUnblocker;
import app.support.ChatIdLookup;
import app.support.MessageSender;
import app.ui2.PrivateChatView;
import app.ui2.MessageRowView;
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
import model.Message;
import reflection.ReflectionHelpers;
import repository.ConfigDataSource;
import repository.FileUploader;

import java.util.Objects;

/**
 * Private chat with one receiver. chatId holds the chat id resolved in openChat and is passed
 * to observeMessages, getMessage and fetchMediaUrl.
 */
public final class PrivateChatPresenterImpl extends ChatPresenter implements PrivateChatPresenter, ChatPresenter.MessagesWrapper {
   public final PrivateChatsRepository chatRepository;
   public final SessionStore sessionStore;
   public final UserRepository repository;
   public final ConfigDataSource configRepository;
   /**
    * The view is kept here with its private-chat type, and it is also passed to the base class.
    */
   public final PrivateChatView view;
   /**
    * Subscribed once per openChat. Its onSubscribe adds each Disposable to the shared disposables.
    */
   public final Observer blockedObserver;
   /**
    * Null until the chat id lookup in openChat succeeds. The methods that read it fail before
    * that.
    */
   public String chatId;
   /**
    * Null until openChat runs. showReceiverProfile throws if it is read earlier.
    */
   public String receiverUid;
   /**
    * Set when the chat lookup fails with DataNotFoundException; createChatIfMissing reads it.
    */
   public boolean chatMissing;
   /** Whether the chat is shown as blocked. */
   public boolean blocked;

   public PrivateChatPresenterImpl(PrivateChatView view, PrivateChatsRepository chatRepository, SessionStore sessionStore, FileUploader fileUploader, UserRepository repository, ConfigDataSource configRepository) {
      super(repository, fileUploader, view);
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.chatRepository = chatRepository;
      this.sessionStore = sessionStore;
      this.repository = repository;
      this.configRepository = configRepository;
      // Blocked-state observer. The view is told only on a transition; since blocked
      // starts false, a first false value shows nothing.
      this.blockedObserver = new Observer() {
         @Override
         public final void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            ErrorLogger.log(e);
            // DataNotFoundException (no chat yet) is logged but does not end the screen.
            if(!(e instanceof DataNotFoundException)) {
               PrivateChatPresenterImpl.this.view.showFatalError();
            }
         }

         @Override
         public final void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
            PrivateChatPresenterImpl.this.disposables.add(d);
         }

         // For example, the values false, true, true, false call showBlocked once, on the first
         // true, and showUnblocked once, on the last false.
         @Override
         public final void onNext(Object value) {
            boolean nowBlocked = (Boolean)value;
            // Only notify the view when the state actually changes
            if(nowBlocked && !PrivateChatPresenterImpl.this.blocked) {
               PrivateChatPresenterImpl.this.view.showBlocked();
            } else if(!nowBlocked && PrivateChatPresenterImpl.this.blocked) {
               PrivateChatPresenterImpl.this.view.showUnblocked();
            }
            // The state is stored after the comparison, so the next value is compared with this
            // one.
            PrivateChatPresenterImpl.this.blocked = nowBlocked;
         }

         @Override
         public final void onComplete() {
         }
      };
   }

   @Override
   public final void onNext(ListOperation<Message> t) {
      Intrinsics.checkNotNullParameter(t, "t");
      // The base class applies the operation to the message list first. The sound check only
      // follows.
      super.onNext(t);
      // For operation 2, NewMessageSoundCheck compares the message author with the self uid and
      // plays the sound for the other user's messages.
      if(t.operation == 2) {
         String userUid = t.item.userUid;
         // The lookup's subscription goes into disposables, so it lives and ends with the
         // presenter's other work.
         this.disposables.add(ReflectionHelpers.subscribeWithCallback(this.repository.getCurrentUid(), new NewMessageSoundCheck(userUid, this)));
      }

   }

   @Override
   public final void openChat(String receiverUid) {
      // Must be set before the async lookups below, because showReceiverProfile and image sends
      // read it.
      this.receiverUid = receiverUid;
      // The presenter wraps its own messages, so the base class calls back into this class's
      // observeMessages.
      this.messagesWrapper = this;
      Single selfUid = this.repository.getCurrentUid();
      // ChatIdLookup receives the receiver uid. It is applied to the self uid to produce this
      // chat's id.
      ChatIdLookup chatIdMapper = new ChatIdLookup(this, receiverUid);
      Objects.requireNonNull(selfUid);
      final class ChatIdCallback extends Lambda implements Function2 {
         @Override
         public final Object invoke(Object value, Object error) {
            String uid = (String)value;
            Throwable e = (Throwable)error;
            // Messages load only after the chat id resolves; from here on, chatId is non-null
            // for the chat-uid methods.
            if(e == null) {
               Intrinsics.checkNotNull(uid);
               PrivateChatPresenterImpl.this.chatId = uid;
               PrivateChatPresenterImpl.this.chatMissing = false;
               // chatId is assigned first, so both the session store and startPolling see the
               // resolved id.
               PrivateChatPresenterImpl.this.sessionStore.setActiveChat(PrivateChatPresenterImpl.this.chatId);
               PrivateChatPresenterImpl.this.startPolling();
            } else if(e instanceof DataNotFoundException) {
               // A missing chat is not an error here. The flag makes the next send go through
               // createChatIfMissing with true.
               PrivateChatPresenterImpl.this.chatMissing = true;
            } else {
               ErrorLogger.log(e);
            }
            return Unit.INSTANCE;
         }

         public ChatIdCallback() {
            super(2);
         }
      }
      ReflectionHelpers.subscribeWithCallback(selfUid.flatMap(chatIdMapper), new ChatIdCallback());
      final class ReceiverPhotoCallback extends Lambda implements Function2 {
         @Override
         public final Object invoke(Object value, Object error) {
            String photoUrl = (String)value;
            Throwable e = (Throwable)error;
            if(e == null) {
               Intrinsics.checkNotNull(photoUrl);
               // The other user's picture, in the toolbar.
               PrivateChatPresenterImpl.this.view.showUserImage(photoUrl);
            } else {
               ErrorLogger.log(e);
            }
            return Unit.INSTANCE;
         }

         public ReceiverPhotoCallback() {
            super(2);
         }
      }
      // If the receiver's photo lookup fails, the default mini image URL is used instead. Only a
      // failure of that fallback is logged.
      ReflectionHelpers.subscribeWithCallback(this.repository.getUserPhotoUrl(receiverUid).onErrorResumeNext(this.repository.getDefaultMiniImageUrl()), new ReceiverPhotoCallback());
      final class ReceiverNameCallback extends Lambda implements Function2 {
         @Override
         public final Object invoke(Object value, Object error) {
            String name = (String)value;
            Throwable e = (Throwable)error;
            if(e == null) {
               // The other user's name is the title; a null name is shown as an empty string.
               PrivateChatPresenterImpl.this.view.showTitle(name == null ? "" : name);
            } else {
               ErrorLogger.log(e);
            }
            return Unit.INSTANCE;
         }

         public ReceiverNameCallback() {
            super(2);
         }
      }
      this.disposables.add(ReflectionHelpers.subscribeWithCallback(this.repository.getUserName(receiverUid), new ReceiverNameCallback()));
      Single presenceUid = this.repository.getCurrentUid();
      Objects.requireNonNull(presenceUid);
      // The blocked state is observed for the pair (self uid, receiverUid). Each value goes to
      // blockedObserver, including an error if the uid lookup fails.
      ReflectionHelpers.observeOnObservable(presenceUid.flatMapObservable(uid -> this.chatRepository.observeBlocked((String) uid, receiverUid))).subscribe(this.blockedObserver);
      // A failure to get the uid does not stop the wallpaper from loading: the key lookup still
      // runs.
      Single selfUidOrEmpty = this.repository.getCurrentUid().onErrorResumeNext(Single.just(""));
      Single lookup = selfUidOrEmpty.flatMap(uid -> this.configRepository.getWallpaperKey((String) uid));
      // The wallpaper key passes through RepliedMessageMapper with kind 1, and the result is what
      // WallpaperCallback receives.
      RepliedMessageMapper wallpaperMapper = new RepliedMessageMapper(this, 1);
      final class WallpaperCallback extends Lambda implements Function2 {
         @Override
         public final Object invoke(Object value, Object error) {
            String wallpaperUrl = (String)value;
            Throwable e = (Throwable)error;
            if(e == null) {
               Intrinsics.checkNotNull(wallpaperUrl);
               // The chat wallpaper.
               PrivateChatPresenterImpl.this.view.showWallpaper(wallpaperUrl);
            } else {
               ErrorLogger.log(e);
            }
            return Unit.INSTANCE;
         }

         public WallpaperCallback() {
            super(2);
         }
      }
      this.disposables.add(ReflectionHelpers.subscribeWithCallback(lookup.flatMap(wallpaperMapper), new WallpaperCallback()));
   }

   @Override
   public final void onComplete() {
      ErrorLogger.log("Observable de chat completado");
   }

   /**
    * A missing chat on the message stream only sets the flag, so a later send goes through
    * createChatIfMissing with true. Any other error is logged.
    */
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
    * Clears the active chat while paused; onResume restores it from chatId, which is still null
    * if the chat id has not resolved yet.
    */
   @Override
   public final void onPause() {
      // Cancels pending dateRefresher runs on the base handler. The session store then holds no
      // active chat while the screen is paused.
      this.handler.removeCallbacks(this.dateRefresher);
      this.sessionStore.setActiveChat(null);
   }

   @Override
   public final void onResume() {
      // Restores the active chat. Before the chat id resolves this writes null, the same as
      // onPause.
      this.sessionStore.setActiveChat(this.chatId);
   }

   /**
    * blockChat and unblockChat differ only in the task mapped over the self
    * uid. Both call view.showBlockError on failure and log the same message on completion.
    */
   @Override
   public final void blockChat() {
      // TrendingTopicsLoader is applied to the current uid to do the blocking. The Disposable goes
      // into disposables through onSubscribe.
      ReflectionHelpers.observeOnCompletable(this.repository.getCurrentUid().flatMapCompletable(new TrendingTopicsLoader(this))).subscribe(new CompletableObserver() {
         @Override
         public final void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            PrivateChatPresenterImpl.this.view.showBlockError();
            ErrorLogger.log(e);
         }

         @Override
         public final void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
            PrivateChatPresenterImpl.this.disposables.add(d);
         }

         @Override
         public final void onComplete() {
            ErrorLogger.log("El chat est\u00e1 bloqueado");
         }
      });
   }

   @Override
   public final void unblockChat() {
      // ChatUnblocker is applied to the current uid. Its errors go to the same showBlockError as
      // blockChat's.
      ReflectionHelpers.observeOnCompletable(this.repository.getCurrentUid().flatMapCompletable(new ChatUnblocker(this))).subscribe(new CompletableObserver() {
         @Override
         public final void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            PrivateChatPresenterImpl.this.view.showBlockError();
            ErrorLogger.log(e);
         }

         @Override
         public final void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
            PrivateChatPresenterImpl.this.disposables.add(d);
         }

         @Override
         public final void onComplete() {
            ErrorLogger.log("El chat est\u00e1 bloqueado");
         }
      });
   }

   @Override
   public final void showReceiverProfile() {
      String receiver = this.receiverUid;
      if(receiver == null) {
         // Before openChat this throws Kotlin's UninitializedPropertyAccessException. The throw
         // null after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("mReceiverUid");
         throw null;
      }
      this.view.openProfile(receiver);
   }

   @Override
   public final Completable deleteMessage(String messageId) {
      Intrinsics.checkNotNullParameter(messageId, "messageId");
      // Nothing runs until the caller subscribes. The uid and messageId are then handed to
      // MessageDeleter.
      return this.repository.getCurrentUid().flatMapCompletable(new MessageDeleter(this, messageId));
   }

   /** Creates the chat first when it does not exist yet. */
   public final Completable createChatIfMissing() {
      // chatMissing is read when this method is called, not when the returned value runs.
      return Single.just(this.chatMissing).flatMapCompletable(new TaskCallbackAdapter(this, 2));
   }

   /** Sending needs a user name: a user without one fails with UsernameMissingException. */
   public final Completable loadSelfUser() {
      // Any error from the name lookup is replaced by MISSING_NAME_ERROR. ignoreElement then keeps
      // only completion or that error.
      return this.repository.getUserName("me").onErrorResumeNext(ErrorMapper.MISSING_NAME_ERROR).ignoreElement();
   }

   @Override
   public final void bindMessage(int position, MessageRowView messageView) {
      Intrinsics.checkNotNullParameter(messageView, "messageView");
      // Compact and selected are always reset after the base binding, overriding anything it set.
      super.bindMessage(position, messageView);
      // These run after the base binding, so the hidden avatar and user name always override what
      // the base set.
      messageView.setAvatarVisible(false);
      messageView.setUserNameVisible(false);
   }

   @Override
   public final Observable<ListOperation<Message>> observeMessages() {
      // Valid only after openChat has resolved chatId.
      String chatUid = this.chatId;
      // Before chatId resolves this throws NullPointerException instead of querying with a null
      // id.
      Intrinsics.checkNotNull(chatUid);
      return this.chatRepository.observeMessages(chatUid);
   }

   /**
    * Every send method pairs the same prepare step (self user plus offline fallback) with a mapper
    * specific to the message kind, applied to the self uid.
    */
   @Override
   public final Completable sendGif(String url, String value) {
      Completable selfUser = this.loadSelfUser();
      // createChatIfMissing is called here, so chatMissing is sampled when sendGif is invoked, not
      // when the chain runs.
      Completable fallback = this.createChatIfMissing();
      Completable prepare = selfUser.andThen(fallback);
      Single selfUid = this.repository.getCurrentUid();
      GifMessageMapper mapper = new GifMessageMapper(this, url, value);
      Objects.requireNonNull(selfUid);
      Completable send = selfUid.flatMapCompletable(mapper);
      // andThen subscribes to send only after prepare completes. A missing name or a failed chat
      // creation stops the chain before anything is sent, and the uid is fetched only at that
      // point.
      return prepare.andThen(send);
   }

   @Override
   public final Completable sendImage(byte[] byteArray, String messageValue) {
      // A null byteArray fails here, before any part of the chain is built.
      Intrinsics.checkNotNullParameter(byteArray, "byteArray");
      Completable selfUser = this.loadSelfUser();
      Completable fallback = this.createChatIfMissing();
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
      Completable fallback = this.createChatIfMissing();
      Completable prepare = selfUser.andThen(fallback);
      Single selfUid = this.repository.getCurrentUid();
      // The same prepare-then-send order as sendGif applies. The coordinates and address go to
      // LocationMessageMapper unchanged.
      LocationMessageMapper mapper = new LocationMessageMapper(this, latitude, longitude, address);
      Objects.requireNonNull(selfUid);
      Completable send = selfUid.flatMapCompletable(mapper);
      return prepare.andThen(send);
   }

   @Override
   public final Completable sendReply(String value, String replyToId) {
      Completable selfUser = this.loadSelfUser();
      Completable fallback = this.createChatIfMissing();
      Completable prepare = selfUser.andThen(fallback);
      Single selfUid = this.repository.getCurrentUid();
      // PrivateReplyMessageMapper receives the reply text and the id of the message being replied
      // to.
      PrivateReplyMessageMapper mapper = new PrivateReplyMessageMapper(this, value, replyToId);
      Objects.requireNonNull(selfUid);
      Completable send = selfUid.flatMapCompletable(mapper);
      return prepare.andThen(send);
   }

   @Override
   public final Completable sendText(String value) {
      Completable selfUser = this.loadSelfUser();
      Completable fallback = this.createChatIfMissing();
      Completable prepare = selfUser.andThen(fallback);
      Single selfUid = this.repository.getCurrentUid();
      // Text messages go through MessageSender with kind 2. Only the mapper differs from the other
      // sends.
      MessageSender mapper = new MessageSender(this, value, 2);
      Objects.requireNonNull(selfUid);
      Completable send = selfUid.flatMapCompletable(mapper);
      return prepare.andThen(send);
   }

   @Override
   public final Single<Message> getMessage(String messageId) {
      String chatUid = this.chatId;
      // Same precondition as observeMessages: chatId must have resolved. messageId is not checked
      // here.
      Intrinsics.checkNotNull(chatUid);
      return this.chatRepository.getMessage(chatUid, messageId);
   }

   @Override
   public final Single<String> fetchMediaUrl(String messageId) {
      // messageId is checked before chatId, so a null id fails first. Both must be non-null.
      Intrinsics.checkNotNullParameter(messageId, "messageId");
      String chatUid = this.chatId;
      Intrinsics.checkNotNull(chatUid);
      return this.chatRepository.getMediaUrl(chatUid, messageId);
   }
}
