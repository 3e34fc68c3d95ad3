package app.chat;

import app.contract.PrivateChatPresenter;
import app.logging.ErrorLogger;
import app.lookup.UidLookupMapper;
import app.messaging.ChatStateMapper;
import app.messaging.DataNotFoundException;
import app.messaging.SingleValueTask;
import app.presence.PresenceMapper;
import app.repository.ChatSession;
import app.repository.FileUploader;
import app.repository.ObjectDataSource;
import app.repository.PrivateChatRepository;
import app.repository.SessionStore;
import app.tasks.CompletableMapper;
import app.text.TextMessageMapper;
import app.ui2.ChatScreen;
import app.ui2.ChatView;
import app.ui2.GifMessageView;
import app.users.BlockReceiverTask;
import app.users.ChatIdMapper;
import app.users.UserUidMapper;
import model.ListOperation;
import model.Message2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Private chat with one receiver. senderUid holds the chat id resolved in openChat and is passed
 * as the chat uid to observeMessages, getMessage and fetchMediaUrl.
 */
public final class ChatPresenter2 extends ChatPresenter implements PrivateChatPresenter, ChatPresenter.MessagesWrapper {
   public final PrivateChatRepository userRepo;
   public final SessionStore sessionStore;
   public final ChatSession repository;
   public final ObjectDataSource objectRepository;
   public final ChatScreen view;
   public final sj.m_2 progressObserver;
   public String senderUid;
   public String receiverUid;
   /**
    * Set when the chat lookup fails with DataNotFoundException; offlineFallback reads it.
    */
   public boolean chatMissing;
   public boolean receiverOnline;

   public ChatPresenter2(ChatScreen view, PrivateChatRepository userRepo, SessionStore sessionStore, FileUploader fileUploader, ChatSession repository, ObjectDataSource objectRepository) {
      super(repository, fileUploader, view);
      f4.c_2.x(view, "view");
      this.view = view;
      this.userRepo = userRepo;
      this.sessionStore = sessionStore;
      this.repository = repository;
      this.objectRepository = objectRepository;
      // Presence observer. The view is told only on a transition; since receiverOnline starts
      // false, a first false value shows nothing.
      this.progressObserver = new sj.m_2() {
         @Override
         public final void b(Throwable e) {
            f4.c_2.x(e, "e");
            ErrorLogger.error(e);
            // DataNotFoundException is logged but does not show a connection error.
            if(!(e instanceof DataNotFoundException)) {
               ChatPresenter2.this.view.showConnectionError();
            }
         }

         @Override
         public final void d(uj.b_2 d) {
            f4.c_2.x(d, "d");
            ChatPresenter2.this.disposables.add(d);
         }

         @Override
         public final void h(Object value) {
            boolean online = (Boolean)value;
            // Only notify the view when the state actually changes
            if(online && !ChatPresenter2.this.receiverOnline) {
               ChatPresenter2.this.view.showOnline();
            } else if(!online && ChatPresenter2.this.receiverOnline) {
               ChatPresenter2.this.view.showOffline();
            }
            ChatPresenter2.this.receiverOnline = online;
         }

         @Override
         public final void a() {
         }
      };
   }

   @Override
   public final void onMessageChanged(ListOperation<Message2> t) {
      f4.c_2.x(t, "t");
      super.onMessageChanged(t);
      // For operation 2, StaleUidCheck compares the message author with the self uid and may close
      // the drawer.
      if(t.operation == 2) {
         String userUid = t.item.userUid;
         this.disposables.add(dl.i_2.h(this.repository.loadSelfUid(), new StaleUidCheck(userUid, this)));
      }

   }

   @Override
   public final void openChat(String receiverUid) {
      // Must be set before the async lookups below, because showTypingUser and image sends read
      // it.
      this.receiverUid = receiverUid;
      this.messageSource = this;
      sj.o_2 selfUid = this.repository.loadSelfUid();
      ChatIdMapper chatIdMapper = new ChatIdMapper(this, receiverUid);
      Objects.requireNonNull(selfUid);
      final class ChatIdCallback extends dl.j_2 implements cl.p_2 {
         @Override
         public final Object k(Object value, Object error) {
            String uid = (String)value;
            Throwable e = (Throwable)error;
            // Messages load only after the chat id resolves; from here on, senderUid is non-null
            // for the chat-uid methods.
            if(e == null) {
               f4.c_2.v(uid);
               ChatPresenter2.this.senderUid = uid;
               ChatPresenter2.this.chatMissing = false;
               ChatPresenter2.this.sessionStore.setActiveChat(ChatPresenter2.this.senderUid);
               ChatPresenter2.this.loadMessages();
            } else if(e instanceof DataNotFoundException) {
               ChatPresenter2.this.chatMissing = true;
            } else {
               ErrorLogger.error(e);
            }
            return tk.i_2.a;
         }

         public ChatIdCallback() {
            super(2);
         }
      }
      dl.i_2.h(new gk.e_2<>(selfUid, chatIdMapper), new ChatIdCallback());
      final class ReceiverNameCallback extends dl.j_2 implements cl.p_2 {
         @Override
         public final Object k(Object value, Object error) {
            String name = (String)value;
            Throwable e = (Throwable)error;
            if(e == null) {
               ChatScreen screen = ChatPresenter2.this.view;
               f4.c_2.v(name);
               screen.setReceiverName(name);
            } else {
               ErrorLogger.error(e);
            }
            return tk.i_2.a;
         }

         public ReceiverNameCallback() {
            super(2);
         }
      }
      dl.i_2.h(this.repository.loadUserNameById(receiverUid).i(this.repository.getWorker()), new ReceiverNameCallback());
      final class ReceiverStatusCallback extends dl.j_2 implements cl.p_2 {
         @Override
         public final Object k(Object value, Object error) {
            String status = (String)value;
            Throwable e = (Throwable)error;
            if(e == null) {
               // A null status is shown as an empty string.
               ChatPresenter2.this.view.setReceiverStatus(status == null ? "" : status);
            } else {
               ErrorLogger.error(e);
            }
            return tk.i_2.a;
         }

         public ReceiverStatusCallback() {
            super(2);
         }
      }
      this.disposables.add(dl.i_2.h(this.repository.loadUserById(receiverUid), new ReceiverStatusCallback()));
      sj.o_2 presenceUid = this.repository.loadSelfUid();
      PresenceMapper presenceMapper = new PresenceMapper(this, 1);
      Objects.requireNonNull(presenceUid);
      dl.i_2.k(new ek.a_2<>(presenceUid, presenceMapper)).c(this.progressObserver);
      ArrayList list = this.disposables;
      sj.o_2 selfUidOrEmpty = this.repository.loadSelfUid().i(sj.o_2.g(""));
      UidLookupMapper lookupMapper = new UidLookupMapper(this, 1);
      gk.e_2 lookup = new gk.e_2<>(selfUidOrEmpty, lookupMapper);
      RepliedMessageMapper repliedMapper = new RepliedMessageMapper(this, 1);
      final class HeaderCallback extends dl.j_2 implements cl.p_2 {
         @Override
         public final Object k(Object value, Object error) {
            String header = (String)value;
            Throwable e = (Throwable)error;
            if(e == null) {
               ChatView chatView = ChatPresenter2.this.view;
               f4.c_2.v(header);
               chatView.setHeaderText(header);
            } else {
               ErrorLogger.error(e);
            }
            return tk.i_2.a;
         }

         public HeaderCallback() {
            super(2);
         }
      }
      list.add(dl.i_2.h(new gk.e_2<>(lookup, repliedMapper), new HeaderCallback()));
   }

   @Override
   public final void onComplete() {
      ErrorLogger.debug("Observable de chat completado");
   }

   @Override
   public final void onError(Throwable e) {
      f4.c_2.x(e, "e");
      if(e instanceof DataNotFoundException) {
         this.chatMissing = true;
      } else {
         ErrorLogger.error(e);
      }

   }

   /**
    * Clears the active chat while paused; onResume restores it from senderUid, which is still null
    * if the chat id has not resolved yet.
    */
   @Override
   public final void onPause() {
      this.handler.removeCallbacks(this.refreshTask);
      this.sessionStore.setActiveChat(null);
   }

   @Override
   public final void onResume() {
      this.sessionStore.setActiveChat(this.senderUid);
   }

   /**
    * blockChat and blockReceiver differ only in the task mapped over the self uid. Both call
    * view.onStop on failure and log the same message on completion.
    */
   @Override
   public final void blockChat() {
      dl.i_2.j(this.repository.loadSelfUid().e(new TrendingTopicsLoader(this))).a(new sj.c_2() {
         @Override
         public final void b(Throwable e) {
            f4.c_2.x(e, "e");
            ChatPresenter2.this.view.onStop();
            ErrorLogger.error(e);
         }

         @Override
         public final void d(uj.b_2 d) {
            f4.c_2.x(d, "d");
            ChatPresenter2.this.disposables.add(d);
         }

         @Override
         public final void a() {
            ErrorLogger.debug("El chat est\u00e1 bloqueado");
         }
      });
   }

   @Override
   public final void blockReceiver() {
      dl.i_2.j(this.repository.loadSelfUid().e(new BlockReceiverTask(this))).a(new sj.c_2() {
         @Override
         public final void b(Throwable e) {
            f4.c_2.x(e, "e");
            ChatPresenter2.this.view.onStop();
            ErrorLogger.error(e);
         }

         @Override
         public final void d(uj.b_2 d) {
            f4.c_2.x(d, "d");
            ChatPresenter2.this.disposables.add(d);
         }

         @Override
         public final void a() {
            ErrorLogger.debug("El chat est\u00e1 bloqueado");
         }
      });
   }

   @Override
   public final void showTypingUser() {
      ChatView chatView = this.view;
      String receiver = this.receiverUid;
      if(receiver == null) {
         f4.c_2.J("mReceiverUid");
         throw null;
      }
      chatView.showTypingUser(receiver);
   }

   @Override
   public final sj.a_2 deleteMessage(String messageId) {
      f4.c_2.x(messageId, "messageId");
      return this.repository.loadSelfUid().e(new SingleValueTask(this, messageId));
   }

   public final sj.a_2 offlineFallback() {
      // chatMissing is read when this method is called, not when the returned value runs.
      return sj.o_2.g(this.chatMissing).e(new ChatStateMapper(this, 2));
   }

   public final sj.a_2 loadSelfUser() {
      return this.repository.loadUserById("me").j(UserUidMapper.INSTANCE).e(CompletableMapper.INSTANCE);
   }

   @Override
   public final void bindMessage(int position, GifMessageView messageView) {
      f4.c_2.x(messageView, "messageView");
      // Compact and selected are always reset after the base binding, overriding anything it set.
      super.bindMessage(position, messageView);
      messageView.setCompact(false);
      messageView.setSelected(false);
   }

   @Override
   public final sj.i_2<ListOperation<Message2>> observeMessages() {
      PrivateChatRepository repo = this.userRepo;
      // Valid only after openChat has resolved senderUid.
      String chatUid = this.senderUid;
      f4.c_2.v(chatUid);
      return repo.observeMessages(chatUid);
   }

   /**
    * Every send method pairs the same prepare step (self user plus offline fallback) with a mapper
    * specific to the message kind, applied to the self uid.
    */
   @Override
   public final sj.a_2 sendGif(String url, String value) {
      sj.a_2 selfUser = this.loadSelfUser();
      sj.a_2 fallback = this.offlineFallback();
      bk.a_2 prepare = new bk.a_2(selfUser, fallback);
      sj.o_2 selfUid = this.repository.loadSelfUid();
      GifMessageMapper mapper = new GifMessageMapper(this, url, value);
      Objects.requireNonNull(selfUid);
      gk.f_2 send = new gk.f_2<>(selfUid, mapper);
      return new bk.a_2(prepare, send);
   }

   @Override
   public final sj.a_2 sendImage(byte[] byteArray, String messageValue) {
      f4.c_2.x(byteArray, "byteArray");
      sj.a_2 selfUser = this.loadSelfUser();
      sj.a_2 fallback = this.offlineFallback();
      bk.a_2 prepare = new bk.a_2(selfUser, fallback);
      sj.o_2 selfUid = this.repository.loadSelfUid();
      // Kind 0 selects the private-chat image branch of MessageSendMapper.
      MessageSendMapper mapper = new MessageSendMapper(this, byteArray, messageValue, 0);
      Objects.requireNonNull(selfUid);
      gk.f_2 send = new gk.f_2<>(selfUid, mapper);
      return new bk.a_2(prepare, send);
   }

   @Override
   public final sj.a_2 sendLocation(double latitude, double longitude, String address) {
      sj.a_2 selfUser = this.loadSelfUser();
      sj.a_2 fallback = this.offlineFallback();
      bk.a_2 prepare = new bk.a_2(selfUser, fallback);
      sj.o_2 selfUid = this.repository.loadSelfUid();
      LocationMessageMapper mapper = new LocationMessageMapper(this, latitude, longitude, address);
      Objects.requireNonNull(selfUid);
      gk.f_2 send = new gk.f_2<>(selfUid, mapper);
      return new bk.a_2(prepare, send);
   }

   @Override
   public final sj.a_2 sendReply(String value, String replyToId) {
      sj.a_2 selfUser = this.loadSelfUser();
      sj.a_2 fallback = this.offlineFallback();
      bk.a_2 prepare = new bk.a_2(selfUser, fallback);
      sj.o_2 selfUid = this.repository.loadSelfUid();
      ReplyMessageMapper2 mapper = new ReplyMessageMapper2(this, value, replyToId);
      Objects.requireNonNull(selfUid);
      gk.f_2 send = new gk.f_2<>(selfUid, mapper);
      return new bk.a_2(prepare, send);
   }

   @Override
   public final sj.a_2 sendText(String value) {
      sj.a_2 selfUser = this.loadSelfUser();
      sj.a_2 fallback = this.offlineFallback();
      bk.a_2 prepare = new bk.a_2(selfUser, fallback);
      sj.o_2 selfUid = this.repository.loadSelfUid();
      TextMessageMapper mapper = new TextMessageMapper(this, value, 2);
      Objects.requireNonNull(selfUid);
      gk.f_2 send = new gk.f_2<>(selfUid, mapper);
      return new bk.a_2(prepare, send);
   }

   @Override
   public final sj.o_2<Message2> getMessage(String messageId) {
      PrivateChatRepository repo = this.userRepo;
      String chatUid = this.senderUid;
      f4.c_2.v(chatUid);
      return repo.getMessage(chatUid, messageId);
   }

   @Override
   public final sj.o_2<String> fetchMediaUrl(String messageId) {
      f4.c_2.x(messageId, "messageId");
      PrivateChatRepository repo = this.userRepo;
      String chatUid = this.senderUid;
      f4.c_2.v(chatUid);
      return repo.getMediaUrl(chatUid, messageId);
   }
}
