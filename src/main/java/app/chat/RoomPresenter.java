package app.chat;

import ae.o1_2;
import ag.ErrorLogger;
import app.contract.RoomContract;
import app.messaging.AdLoaderTask;
import app.messaging.UserNotLoggedInException;
import app.ui2.ChatView;
import app.ui2.FilterableChatScreen;
import app.ui2.GifMessageView;
import auth.flow.FlowError;
import model.ListOperation;
import model.Message2;
import model.RemoteSettings;
import y8.ChatSession;
import y8.FileUploader;
import y8.LocalCountersBuffer;
import y8.MessageDataSource;
import y8.ObjectDataSource;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Presenter for a single room. It opens the room, streams and sends messages through
 * MessageActions, and runs the pin, report and reason flows. Every subscription goes into the
 * inherited disposables.
 */
public final class RoomPresenter extends ChatPresenter implements RoomContract {
    public final ChatSession users;
    public final FilterableChatScreen view;
    public final MessageDataSource rooms;

    public final ObjectDataSource settings;

    public String roomId;
    public final LocalCountersBuffer localCountersBuffer;
    /**
     * Set by action 32 and cleared once sendReport finishes, whichever way it ends, or by
     * clearReportedMessage. sendReport requires it to be non-null.
     */
    public Message2 reportedMessage;
    /**
     * Flipped only after a pin or unpin request succeeds.
     */
    public boolean pinned;
    /**
     * True only after pinning failed because the user was not logged in. Pin success and
     * onFlowError clear it.
     */
    public boolean retryNeeded;

    public RoomPresenter(
            FilterableChatScreen view,
            MessageDataSource rooms,
            ChatSession users,
            ObjectDataSource settings,
            FileUploader fileUploader,
            LocalCountersBuffer localCountersBuffer) {
        super(users, fileUploader, view);
        this.view = view;
        this.rooms = rooms;
        this.users = users;
        this.settings = settings;
        this.localCountersBuffer = localCountersBuffer;
    }

    @Override
    public final void openRoom(String room) {
        String id = room;
        // The room name is prepared the same way SearchPresenter.search prepares its query, so
        // both work on the same form of the id.
        if (kl.j_2.K(room, "#", false)) {
            id = kl.j_2.I(room);
        }

        this.roomId = id;
        // A fresh MessageActions is built on every open, so later sends, deletes and fetches
        // target this roomId and not a previous one.
        super.messagesWrapper =
                new RoomPresenter.MessageActions(this.rooms, this.roomId, this.users, this.localCountersBuffer);
        // The toast shows the id with "#" in front. For room id "news" it shows "#news".
        StringBuilder title = (new StringBuilder()).append('#');
        this.view.showToast(title.append(this.roomId).toString());
        ArrayList roomDisposables = this.disposables;
        sj.s roomSource = this.rooms.i(this.roomId);
        AdLoaderTask roomMapper = new AdLoaderTask(RoomPresenter.this, 1);
        Objects.requireNonNull(roomSource);
        sj.c_2 roomObserver = new ak.h_2();
        Objects.requireNonNull(roomObserver, "observer is null");

        // Subscribes the room source through a flat-map observer that completes the outer observer
        try {
            gk.f_2.a_2 flatMapObserver = new gk.f_2.a_2<>(roomObserver, roomMapper);
            roomObserver.d(flatMapObserver);
            roomSource.a(flatMapObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            o1_2.v(e);
            nk.a_2.b(e);
            // Only a NullPointerException may leave this block, so any other failure is reported
            // first and then travels as the cause.
            NullPointerException wrapped = new NullPointerException(
                    "Actually not, but can't pass out an exception otherwise...");
            wrapped.initCause(e);
            throw wrapped;
        }

        // Added only after subscribing succeeded, so a failed open leaves no observer behind in
        // disposables.
        roomDisposables.add(roomObserver);
        ArrayList infoDisposables = this.disposables;
        sj.o_2 uidSource = this.users.n().i(sj.o_2.g(""));
        a9.a_2 firstMapper = new a9.a_2(RoomPresenter.this, 2);
        gk.e_2 firstMapped = new gk.e_2<>(uidSource, firstMapper);
        j8.j_2 secondMapper = new j8.j_2(RoomPresenter.this, 2);

        final class RoomSubscriber extends dl.j_2 implements cl.p_2 {
            public RoomSubscriber() {
                super(2);
            }

            @Override
            public final Object k(Object t1, Object t2) {
                final String info = (String) t1;
                final Throwable ex = (Throwable) t2;

                // On success the info text reaches the view. On failure it is only logged and the
                // view keeps whatever it showed before.
                if (ex == null) {
                    ChatView chatView = view;
                    Objects.requireNonNull(info);
                    chatView.showInfo(info);
                } else {
                    ErrorLogger.g(ex);
                }

                return tk.i_2.a;
            }
        }

        infoDisposables.add(dl.i_2.h(new gk.e_2<>(firstMapped, secondMapper), new RoomSubscriber()));
        // Polling starts last, once both subscriptions are registered.
        this.startPolling();
    }

    @Override
    public final void onFlowError(FlowError error) {
        // A flow error cancels any retry armed by a failed pin.
        this.retryNeeded = false;
        ErrorLogger.g(error);
        this.view.clearFilter();
    }

    @Override
    public final void sendPendingMessage() {
        String text = this.pendingText;
        // Nothing happens without pending text. Otherwise the "me" lookup runs first, and its
        // observer is kept so it can be disposed with the presenter.
        if (text != null) {
            this.view.showMessages();
            ArrayList pendingDisposables = this.disposables;
            sj.o_2 userSource = dl.i_2.l(this.users.h("me"));
            q1.b_2 consumer = new q1.b_2(RoomPresenter.this, text);
            ak.c_2 observer = new ak.c_2<>(consumer);
            userSource.a(observer);

            pendingDisposables.add(observer);
        }

    }

    @Override
    public final void sendReport(String reportValue) {
        Message2 message = this.reportedMessage;
        // Valid only after action 32 picked a message. Without one this throws before any report
        // request is made.
        Objects.requireNonNull(message);
        sj.a_2 report = this.users.f(reportValue, this.roomId, message);
        dl.i_2.j(report).a(new sj.c_2() {
            @Override
            public void a() {
                RoomPresenter.this.view.saveFilter();
                // Success and failure both clear the message, so a later report can never resend
                // the old one.
                RoomPresenter.this.reportedMessage = null;
            }

            @Override
            public void b(Throwable e) {
                RoomPresenter.this.view.showFilter();
                RoomPresenter.this.reportedMessage = null;
            }

            @Override
            public void d(uj.b_2 disposable) {
                RoomPresenter.this.disposables.add(disposable);
            }
        });

    }

    @Override
    public final void hideFilter() {
        this.view.hideFilter();
    }

    @Override
    public final sj.o_2<Integer> getMessageOptions(Message2 message) {
        // The extra mapping applies only when the viewer is known (not the string "null") and is
        // not the author. Own messages and an unknown viewer get the base options unchanged.
        return this.users.n().j(q1.c_2.C).d(currentUid ->
                !Objects.equals(currentUid, message.getUserUid()) && !Objects.equals(currentUid, "null")
                        ? super.getMessageOptions(message).d(x8.g_2.C)
                        : super.getMessageOptions(message));
    }

    @Override
    public final void togglePinned() {
        sj.a_2 request;
        if (this.pinned)
            request = this.users.c(this.roomId);
        else
            request = this.users.o(this.roomId);

        this.view.showMessages();
        dl.i_2.j(request).a(new sj.c_2() {
            @Override
            public void a() {
                // Flipped only on success, so a failed request leaves pinned and the filter state
                // as they were.
                RoomPresenter.this.pinned ^= true;
                RoomPresenter.this.view.setFilterEnabled(RoomPresenter.this.pinned);
                RoomPresenter.this.view.finish();
                RoomPresenter.this.retryNeeded = false;
            }

            @Override
            public void b(Throwable e) {
                RoomPresenter.this.view.finish();
                // A not-logged-in failure arms a retry and loads remote settings so the screen can
                // show the policy and terms. Any other failure closes the filter. Every failure is
                // logged.
                if (e instanceof UserNotLoggedInException) {
                    RoomPresenter.this.retryNeeded = true;
                    final class MessageRoomUpdater extends dl.j_2 implements cl.p_2 {
                        public MessageRoomUpdater() {
                            super(2);
                        }

                        public final Object k(RemoteSettings remoteSettings, Throwable error) {
                            String privacyPolicy = null;
                            if (error == null) {
                                FilterableChatScreen screen = RoomPresenter.this.view;
                                if (remoteSettings != null)
                                    privacyPolicy = remoteSettings.privacyPolicy;
                                // A missing settings object or privacy policy throws here rather
                                // than handing null to the screen.
                                Objects.requireNonNull(privacyPolicy);

                                screen.setFilterRange(privacyPolicy, remoteSettings.termsAndConditions);
                            } else {
                                ErrorLogger.g(error);
                            }

                            return tk.i_2.a;
                        }

                        @Override
                        public Object k(Object t1, Object t2) {

                            return this.k((RemoteSettings) t1, (Throwable) t2);
                        }
                    }

                    dl.i_2.h(RoomPresenter.this.settings.b(), new MessageRoomUpdater());
                } else {
                    RoomPresenter.this.view.closeFilter();
                }
                ErrorLogger.g(e);
            }

            @Override
            public void d(uj.b_2 disposable) {
                RoomPresenter.this.disposables.add(disposable);
            }
        });

    }

    @Override
    public final void clearReportedMessage() {
        this.reportedMessage = null;
    }

    @Override
    public final void bindMessage(int position, final GifMessageView messageView) {
        super.bindMessage(position, messageView);
        // Set after super.bindMessage, so these are the last values written for every row in this
        // room.
        messageView.setCompact(true);
        messageView.setSelected(true);
        final class UserNameBinder extends dl.j_2 implements cl.p_2 {
            public UserNameBinder() {
                super(2);
            }


            /**
             * Writes the avatar URL from the first lookup. On failure it blanks the URL so the row
             * never keeps an earlier value.
             */
            public final Object k(String value, Throwable exception) {
                if (exception == null) {
                    Objects.requireNonNull(value);
                    messageView.setAvatarUrl(value);
                } else {
                    ErrorLogger.g(exception);
                    messageView.setAvatarUrl("");
                }

                return tk.i_2.a;
            }

            @Override
            public Object k(Object t1, Object t2) {

                return this.k((String) t1, (Throwable) t2);
            }
        }

        final class UserImageBinder extends dl.j_2 implements cl.p_2 {
            public UserImageBinder() {
                super(2);
            }


            /**
             * Writes the body from the second lookup. On failure it clears the body the same way.
             */
            public final Object k(String value, Throwable exception) {
                if (exception == null) {
                    Objects.requireNonNull(value);
                    messageView.setBody(value);
                } else {
                    messageView.setBody("");
                    ErrorLogger.g(exception);
                }

                return tk.i_2.a;
            }

            @Override
            public Object k(Object t1, Object t2) {

                return this.k((String) t1, (Throwable) t2);
            }
        }

        // Both lookups use the author uid of the message at position. Each result arrives later
        // and is written straight into messageView.
        sj.o_2 userName =
                this.users.i(this.getMessage(position).getUserUid()).i(this.users.a());
        dl.i_2.h(userName, new UserNameBinder());
        dl.i_2.h(users.h(this.getMessage(position).getUserUid()), new UserImageBinder());
    }

    @Override
    public final void onMessageAction(int action, int position) {
        // Action 32 picks the message to report and toggles the filter UI. Every other action goes
        // to ChatPresenter.
        if (action == 32) {
            this.reportedMessage = this.getMessage(position);
            this.view.toggleFilter();
        } else {
            super.onMessageAction(action, position);
        }

    }

    @Override
    public final void onResume() {
        // The status refresh is scheduled 60000 ms, one minute, after resume.
        this.handler.postDelayed(this.statusRefresher, 60000L);
        ArrayList resumeDisposables = this.disposables;
        sj.o_2 roomUpdate = dl.i_2.l(this.rooms.p(this.roomId));
        PoolReleaser releaser = new PoolReleaser(this);
        ak.c_2 observer = new ak.c_2<>(releaser);
        // The update observer is kept in disposables so it ends along with the other
        // subscriptions.
        roomUpdate.a(observer);
        resumeDisposables.add(observer);
    }

    @Override
    public final void onSendFailed(String value, Throwable error) {
        // Only not-logged-in failures are handled. The settings result then feeds the policy and
        // terms to the screen, and any settings error is only logged.
        if (error instanceof UserNotLoggedInException) {
            final class RoomStateHandler extends dl.j_2 implements cl.p_2 {
                public RoomStateHandler() {
                    super(2);
                }

                public final Object k(RemoteSettings remoteSettings, Throwable ex) {
                    String privacyPolicy = null;
                    if (ex == null) {
                        FilterableChatScreen screen = RoomPresenter.this.view;
                        if (remoteSettings != null)
                            privacyPolicy = remoteSettings.privacyPolicy;
                        Objects.requireNonNull(privacyPolicy);

                        screen.setFilterRange(privacyPolicy, remoteSettings.termsAndConditions);
                    } else {
                        ErrorLogger.g(ex);
                    }

                    return tk.i_2.a;
                }

                @Override
                public Object k(Object t1, Object t2) {

                    return this.k((RemoteSettings) t1, (Throwable) t2);
                }
            }

            dl.i_2.h(this.settings.b(), new RoomStateHandler());
        }

    }

    @Override
    public final void loadFilter(String filter) {
        final class MessageListHandler extends dl.j_2 implements cl.p_2 {
            public MessageListHandler() {
                super(2);
            }

            public final Object k(String value, Throwable ex) {
                if (ex == null) {
                    Objects.requireNonNull(value);
                    RoomPresenter.this.view.setFilterText(value);
                } else {
                    // A failed load opens the filter instead of setting its text.
                    RoomPresenter.this.view.openFilter();
                }

                return tk.i_2.a;
            }

            @Override
            public Object k(Object t1, Object t2) {

                return this.k((String) t1, (Throwable) t2);
            }
        }

        this.disposables.add(dl.i_2
                .h(this.rooms.o(filter), new MessageListHandler()));
    }

    @Override
    public final void submitReason(String reason) {
        // finish is called on both outcomes below. Success resets the filter. Failure re-applies
        // it and logs the error.
        this.view.showMessages();
        sj.a_2 request = this.users.n().j(q1.k_2.C).e(new q1.j_2(this, reason, 3));
        dl.i_2.j(request).a(new sj.c_2() {
            @Override
            public void a() {
                RoomPresenter.this.view.finish();
                RoomPresenter.this.view.resetFilter();
            }

            @Override
            public void b(Throwable exception) {
                RoomPresenter.this.view.finish();
                RoomPresenter.this.view.applyFilter();
                ErrorLogger.g(exception);
            }

            @Override
            public void d(uj.b_2 disposable) {
                RoomPresenter.this.disposables.add(disposable);
            }
        });
    }

    /**
     * Binds every message operation to one room id. Each send combines three parts: the "me"
     * lookup, a uid-mapped send request, and the local counter update for this room.
     */
    public static final class MessageActions implements MessagesWrapper {
        public final MessageDataSource rooms;
        public final String roomId;
        public final ChatSession users;
        public final LocalCountersBuffer localCountersBuffer;

        @Override
        public final sj.a_2 deleteMessage(String messageId) {
            return this.rooms.e(this.roomId, messageId);

        }

        @Override
        public final sj.o_2<String> fetchMediaUrl(String messageId) {
            return this.rooms.b(this.roomId, messageId);
        }


        @Override
        public final sj.o_2<Message2> getMessage(String messageId) {
            return this.rooms.a(this.roomId, messageId);
        }

        @Override
        public final sj.i_2<ListOperation<Message2>> observeMessages() {
            return this.rooms.c(this.roomId);
        }

        public MessageActions(MessageDataSource rooms,
                              String id, ChatSession users,
                              LocalCountersBuffer localCountersBuffer) {
            this.rooms = rooms;
            this.roomId = id;
            this.users = users;
            this.localCountersBuffer = localCountersBuffer;
        }


        @Override
        public final sj.a_2 sendText(final String value) {
            sj.o_2 user = this.users.h("me");
            Objects.requireNonNull(user);
            bk.i_2 userCompletable = new bk.i_2<>(user);
            sj.o_2 uid = this.users.n();
            // ImagePickerHandler is used here only through apply, which sends the text for the
            // emitted uid.
            ImagePickerHandler sender = new ImagePickerHandler(this, value);
            Objects.requireNonNull(uid);
            gk.f_2 send = new gk.f_2<>(uid, sender);
            sj.a_2 localCountUpdate =
                    dl.i_2.j(this.localCountersBuffer.c(this.roomId));
            return new bk.a_2(new bk.a_2(userCompletable, send), localCountUpdate);
        }

        @Override
        public final sj.a_2 sendReply(final String value, final String repliedMessageId) {
            sj.o_2 user = this.users.h("me");
            Objects.requireNonNull(user);
            bk.i_2 userCompletable = new bk.i_2<>(user);
            sj.o_2 uid = this.users.n();
            // Same as sendText, except that the replied-to id travels with the text.
            ReplyMessageMapper sender = new ReplyMessageMapper(this, value, repliedMessageId);
            Objects.requireNonNull(uid);
            gk.f_2 send = new gk.f_2<>(uid, sender);
            sj.a_2 localCountUpdate =
                    dl.i_2.j(this.localCountersBuffer.c(this.roomId));
            return new bk.a_2(new bk.a_2(userCompletable, send), localCountUpdate);
        }

        @Override
        public final sj.a_2 sendLocation(final double lat, final double lng, String mapUrl) {
            sj.o_2 user = this.users.h("me");
            Objects.requireNonNull(user);
            bk.i_2 userCompletable = new bk.i_2<>(user);
            sj.o_2 uid = this.users.n();
            MessageSender sender = new MessageSender(this, lat, lng, mapUrl);
            Objects.requireNonNull(uid);
            gk.f_2 send = new gk.f_2<>(uid, sender);
            sj.a_2 localCountUpdate = dl.i_2.j(
                    this.localCountersBuffer.c(this.roomId));
            return new bk.a_2(new bk.a_2(userCompletable, send), localCountUpdate);
        }

        @Override
        public final sj.a_2 sendImage(byte[] byteArray, String message) {
            sj.o_2 user = this.users.h("me");
            Objects.requireNonNull(user);
            bk.i_2 userCompletable = new bk.i_2<>(user);
            sj.o_2 uid = this.users.n();
            MessageSendMapper sender = new MessageSendMapper(this, byteArray, message, 1);
            Objects.requireNonNull(uid);
            gk.f_2 send = new gk.f_2<>(uid, sender);
            sj.a_2 localCountUpdate = dl.i_2.j(
                    this.localCountersBuffer.c(this.roomId));
            return new bk.a_2(new bk.a_2(userCompletable, send), localCountUpdate);
        }

        @Override
        public final sj.a_2 sendGif(String sound, final String message) {
            sj.o_2 user = this.users.h("me");
            Objects.requireNonNull(user);
            bk.i_2 userCompletable = new bk.i_2<>(user);
            sj.o_2 uid = this.users.n();
            GifMessageSender sender = new GifMessageSender(this, sound, message);
            Objects.requireNonNull(uid);
            gk.f_2 send = new gk.f_2<>(uid, sender);
            sj.a_2 localCountUpdate = dl.i_2.j(
                    this.localCountersBuffer.c(this.roomId));
            return new bk.a_2(new bk.a_2(userCompletable, send), localCountUpdate);
        }
    }
}
