/*
 * Drives one chat room screen. openRoom strips a leading "#", binds a MessageActions to the room
 * id, checks that the room exists and loads the wallpaper. ChatPresenter then reaches the room
 * through the messagesWrapper that openRoom sets. Favourite state is read on resume and flipped by
 * toggleFavorite. The user-report flow shares reportedMessage between onMessageAction and
 * reportMessage. Not-logged-in failures fetch the legal links and pass them to startSignIn.
 */
package app.chat;

import app.contract.RoomContract;
import app.logging.ErrorLogger;
import app.messaging.AdLoaderTask;
import app.messaging.UserNotLoggedInException;
import app.room.RoomRepository;
import app.support.CursorStepMapper;
import app.support.ErrorMapper;
import app.support.SnapshotValueMapper;
import app.ui2.RoomView;
import app.ui2.MessageRowView;
import com.firebase.ui.auth.FirebaseUiException;
import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;
import domain.UserRepository;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import model.ListOperation;
import model.Message;
import model.RemoteSettings;
import reflection.ReflectionHelpers;
import repository.ConfigDataSource;
import repository.FileUploader;
import java.util.Objects;

/**
 * Presenter for a single room. It opens the room, streams and sends messages through
 * MessageActions, and runs the favourite and report flows. Every subscription goes into the
 * inherited disposables.
 */
public final class RoomPresenter extends ChatPresenter implements RoomContract {
    public final UserRepository users;
    public final RoomView view;
    public final RoomRepository rooms;

    public final ConfigDataSource settings;

    /**
     * Set by openRoom without the leading "#". The methods that read it assume openRoom has
     * already run. MessageActions keeps its own copy, taken when openRoom builds it.
     */
    public String roomId;
    /**
     * MessageActions increments this buffer for the room after each completed send.
     */
    public final LocalCountersBufferImpl localCountersBuffer;
    /**
     * Set by action 32 and cleared once reportMessage finishes, whichever way it ends, or by
     * clearReportedMessage. reportMessage requires it to be non-null.
     */
    public Message reportedMessage;
    /**
     * Whether the room is among the user's favourites. Flipped only after an add or remove request
     * succeeds.
     */
    public boolean favorite;
    /**
     * True only after adding the favourite failed because the user was not logged in. Success and
     * onFlowError clear it.
     */
    public boolean retryNeeded;

    public RoomPresenter(
            RoomView view,
            RoomRepository rooms,
            UserRepository users,
            ConfigDataSource settings,
            FileUploader fileUploader,
            LocalCountersBufferImpl localCountersBuffer) {
        super(users, fileUploader, view);
        this.view = view;
        this.rooms = rooms;
        this.users = users;
        this.settings = settings;
        this.localCountersBuffer = localCountersBuffer;
    }

    @Override
    public final void openRoom(String room) {
        // removePrefix drops only one "#". So "#news" becomes "news", "##news" becomes "#news",
        // and "news" is used as given.
        String id = room;
        if (StringsKt.startsWith(room, "#", false)) {
            id = StringsKt.removePrefix(room, "#");
        }

        this.roomId = id;
        // A new instance is built on every open, so the message stream and the sends follow the id
        // just set.
        super.messagesWrapper =
                new RoomPresenter.MessageActions(this.rooms, this.roomId, this.users, this.localCountersBuffer);
        // The title always has exactly one "#" before the stripped id. Both "#news" and "news"
        // show "#news".
        StringBuilder title = (new StringBuilder()).append('#');
        this.view.showTitle(title.append(this.roomId).toString());
        Single<Boolean> roomSource = this.rooms.roomExists(this.roomId);
        AdLoaderTask roomMapper = new AdLoaderTask(RoomPresenter.this, 1);
        // Fails at once if the repository returns null instead of a Single.
        Objects.requireNonNull(roomSource);
        EmptyCompletableObserver roomObserver = new EmptyCompletableObserver();
        // Registers the room when it does not exist yet.
        new SingleFlatMapCompletable<>(roomSource, roomMapper).subscribe(roomObserver);

        // The observer doubles as the disposable, so the existence check is disposed along with
        // the presenter's other subscriptions.
        this.disposables.add(roomObserver);
        // A failed uid lookup continues with an empty uid instead of ending the wallpaper chain.
        Single<String> uidSource = this.users.getCurrentUid().onErrorResumeNext(Single.just(""));
        // The signed-in user's (or, signed out, the device's) wallpaper key, then its image URL.
        Single<String> wallpaperKey = new SingleFlatMap<>(uidSource, settings::getWallpaperKey);

        final class WallpaperCallback extends Lambda implements Function2 {
            public WallpaperCallback() {
                super(2);
            }

            @Override
            public final Object invoke(Object t1, Object t2) {
                final String wallpaperUrl = (String) t1;
                final Throwable ex = (Throwable) t2;

                // On success the wallpaper reaches the view. On failure it is only logged and the
                // view keeps whatever it showed before.
                if (ex == null) {
                    // A null URL from a successful lookup throws here instead of reaching
                    // showWallpaper.
                    Objects.requireNonNull(wallpaperUrl);
                    view.showWallpaper(wallpaperUrl);
                } else {
                    ErrorLogger.log(ex);
                }

                return Unit.INSTANCE;
            }
        }

        this.disposables.add(ReflectionHelpers.subscribeWithCallback(new SingleFlatMap<>(wallpaperKey, settings::getWallpaper), new WallpaperCallback()));
        // Polling starts only after the existence check and the wallpaper chain are subscribed.
        this.startPolling();
    }

    @Override
    public final void onFlowError(FirebaseUiException error) {
        // Clears retryNeeded so that a failed sign-in flow leaves no favourite retry armed.
        this.retryNeeded = false;
        ErrorLogger.log(error);
        this.view.showLoginError();
    }

    @Override
    public final void sendPendingMessage() {
        // pendingText comes from ChatPresenter. When it is null, nothing is waiting and the method
        // does nothing.
        String text = this.pendingText;
        if (text != null) {
            this.view.showProgress();
            Single<String> userSource = ReflectionHelpers.observeOnSingle(this.users.getUserName("me"));
            // Once the user has a name the pending text is sent again.
            BiConsumerSingleObserver<String> observer = new BiConsumerSingleObserver<>((name, error) -> {
                this.view.hideProgress();
                if (error == null) {
                    sendMessage(text);
                } else {
                    ErrorLogger.log(error);
                }
            });
            userSource.subscribe(observer);

            // The observer is the disposable, so adding it after subscribe lets it be cancelled
            // with the rest.
            this.disposables.add(observer);
        }

    }

    @Override
    public final void reportMessage(String reportValue) {
        Message message = this.reportedMessage;
        // Throws NullPointerException when no message was picked through action 32, or after
        // clearReportedMessage.
        Objects.requireNonNull(message);
        Completable report = this.users.reportMessage(reportValue, this.roomId, message);
        ReflectionHelpers.observeOnCompletable(report).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
                RoomPresenter.this.view.showUserReported();
                RoomPresenter.this.reportedMessage = null;
            }

            @Override
            public void onError(Throwable e) {
                RoomPresenter.this.view.showUserReportError();
                RoomPresenter.this.reportedMessage = null;
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Added in onSubscribe, before any result arrives, so the request can be disposed
                // while it is still running.
                RoomPresenter.this.disposables.add(disposable);
            }
        });

    }

    @Override
    public final void onReportRoomClick() {
        this.view.showReportRoomDialog();
    }

    @Override
    public final Single<Integer> getMenuFlags(Message message) {
        // Uid errors are replaced through ErrorMapper.SIGNED_OUT_AS_NULL, and the uid is compared
        // with the literal "null". The base flags go through SnapshotValueMapper.OPTIONS only when
        // the uid is known and differs from the message author. Otherwise they are returned
        // unchanged. For example, current "u1" with author "u2" takes the mapped branch, while
        // current "u2" or "null" does not.
        return this.users.getCurrentUid().onErrorResumeNext(ErrorMapper.SIGNED_OUT_AS_NULL).flatMap(currentUid ->
                !Objects.equals(currentUid, message.userUid) && !Objects.equals(currentUid, "null")
                        ? super.getMenuFlags(message).flatMap(SnapshotValueMapper.OPTIONS)
                        : super.getMenuFlags(message));
    }

    @Override
    public final void toggleFavorite() {
        Completable request;
        // The request depends on the current state. True sends removeFavorite and false sends
        // addFavorite, both for roomId.
        if (this.favorite)
            request = this.users.removeFavorite(this.roomId);
        else
            request = this.users.addFavorite(this.roomId);

        // Shown before subscribing; both onComplete and onError hide it.
        this.view.showProgress();
        ReflectionHelpers.observeOnCompletable(request).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
                // Flipped only on success, so a failed request leaves favorite and the menu icon as
                // they were.
                RoomPresenter.this.favorite ^= true;
                RoomPresenter.this.view.setFavorite(RoomPresenter.this.favorite);
                RoomPresenter.this.view.hideProgress();
                RoomPresenter.this.retryNeeded = false;
            }

            @Override
            public void onError(Throwable e) {
                RoomPresenter.this.view.hideProgress();
                // A not-logged-in failure arms a retry and loads remote settings so the screen can
                // start the sign-in. Any other failure shows the favourite error. Every failure is
                // logged.
                if (e instanceof UserNotLoggedInException) {
                    RoomPresenter.this.retryNeeded = true;
                    final class LegalLinksCallback extends Lambda implements Function2 {
                        public LegalLinksCallback() {
                            super(2);
                        }

                        /**
                         * A successful load needs non-null settings with a non-null privacy
                         * policy, or requireNonNull throws before startSignIn. A load error is
                         * only logged, so sign-in does not start.
                         */
                        public final Object invoke(RemoteSettings remoteSettings, Throwable error) {
                            String privacyPolicy = null;
                            if (error == null) {
                                if (remoteSettings != null)
                                    privacyPolicy = remoteSettings.privacyPolicy;
                                Objects.requireNonNull(privacyPolicy);

                                RoomPresenter.this.view.startSignIn(privacyPolicy, remoteSettings.termsAndConditions);
                            } else {
                                ErrorLogger.log(error);
                            }

                            return Unit.INSTANCE;
                        }

                        @Override
                        public Object invoke(Object t1, Object t2) {

                            return this.invoke((RemoteSettings) t1, (Throwable) t2);
                        }
                    }

                    ReflectionHelpers.subscribeWithCallback(RoomPresenter.this.settings.getLegalLinks(), new LegalLinksCallback());
                } else {
                    RoomPresenter.this.view.showFavoriteError();
                }
                ErrorLogger.log(e);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                RoomPresenter.this.disposables.add(disposable);
            }
        });

    }

    @Override
    public final void clearReportedMessage() {
        this.reportedMessage = null;
    }

    @Override
    public final void bindMessage(int position, final MessageRowView messageView) {
        // The base binding runs first. The avatar and name are then made visible and filled in
        // asynchronously for the author of the message at position.
        super.bindMessage(position, messageView);
        messageView.setAvatarVisible(true);
        messageView.setUserNameVisible(true);
        final class AvatarBinder extends Lambda implements Function2 {
            public AvatarBinder() {
                super(2);
            }


            /**
             * On success the row gets the URL. On failure, which means both the photo lookup and
             * its default fallback failed, the error is logged and the URL is set to "".
             */
            public final Object invoke(String value, Throwable exception) {
                if (exception == null) {
                    Objects.requireNonNull(value);
                    messageView.setAvatarUrl(value);
                } else {
                    ErrorLogger.log(exception);
                    messageView.setAvatarUrl("");
                }

                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object t1, Object t2) {

                return this.invoke((String) t1, (Throwable) t2);
            }
        }

        final class NameBinder extends Lambda implements Function2 {
            public NameBinder() {
                super(2);
            }


            /**
             * Writes the author's name, from the second lookup, into the body. On failure it clears the body the same way.
             */
            public final Object invoke(String value, Throwable exception) {
                if (exception == null) {
                    Objects.requireNonNull(value);
                    messageView.setSenderName(value);
                } else {
                    messageView.setSenderName("");
                    ErrorLogger.log(exception);
                }

                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object t1, Object t2) {

                return this.invoke((String) t1, (Throwable) t2);
            }
        }

        // A failing photo lookup falls back to getDefaultMiniImageUrl, so AvatarBinder sees an
        // error only when both lookups fail.
        Single<String> photoUrl =
                this.users.getUserPhotoUrl(this.getMessage(position).userUid).onErrorResumeNext(this.users.getDefaultMiniImageUrl());
        ReflectionHelpers.subscribeWithCallback(photoUrl, new AvatarBinder());
        // The name and avatar lookups run independently, so either may arrive first.
        ReflectionHelpers.subscribeWithCallback(users.getUserName(this.getMessage(position).userUid), new NameBinder());
    }

    @Override
    public final void onMessageAction(int action, int position) {
        // Action 32 picks the message to report and opens the report dialog. Every other action goes
        // to ChatPresenter.
        if (action == 32) {
            this.reportedMessage = this.getMessage(position);
            this.view.showReportUserDialog();
        } else {
            super.onMessageAction(action, position);
        }

    }

    @Override
    public final void onResume() {
        // The date refresh is scheduled one minute after resume.
        this.handler.postDelayed(this.dateRefresher, DATE_REFRESH_INTERVAL_MS);
        // Re-read on every resume, so favorite matches the repository before toggleFavorite uses
        // it to choose between add and remove.
        Single<Boolean> roomUpdate = ReflectionHelpers.observeOnSingle(this.rooms.isFavoriteRoom(this.roomId));
        // Whether this room is among the user's favourites sets favorite and the menu icon.
        BiConsumerSingleObserver<Boolean> observer = new BiConsumerSingleObserver<>((favorite, error) -> {
            if (error == null) {
                this.favorite = favorite;
                this.view.setFavorite(favorite);
            } else {
                ErrorLogger.log(error);
            }
        });
        roomUpdate.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void onSendFailed(String value, Throwable error) {
        // Only UserNotLoggedInException gets a reaction: the legal links are fetched and sign-in
        // starts with them. Other errors are not handled by this override.
        if (error instanceof UserNotLoggedInException) {
            final class LegalLinksCallback extends Lambda implements Function2 {
                public LegalLinksCallback() {
                    super(2);
                }

                /**
                 * As in toggleFavorite, a null settings object or privacy policy throws at
                 * requireNonNull. A load error is only logged.
                 */
                public final Object invoke(RemoteSettings remoteSettings, Throwable ex) {
                    String privacyPolicy = null;
                    if (ex == null) {
                        if (remoteSettings != null)
                            privacyPolicy = remoteSettings.privacyPolicy;
                        Objects.requireNonNull(privacyPolicy);

                        RoomPresenter.this.view.startSignIn(privacyPolicy, remoteSettings.termsAndConditions);
                    } else {
                        ErrorLogger.log(ex);
                    }

                    return Unit.INSTANCE;
                }

                @Override
                public Object invoke(Object t1, Object t2) {

                    return this.invoke((RemoteSettings) t1, (Throwable) t2);
                }
            }

            ReflectionHelpers.subscribeWithCallback(this.settings.getLegalLinks(), new LegalLinksCallback());
        }

    }

    @Override
    public final void shareRoomLink(String roomKey) {
        final class RoomLinkCallback extends Lambda implements Function2 {
            public RoomLinkCallback() {
                super(2);
            }

            public final Object invoke(String value, Throwable ex) {
                if (ex == null) {
                    Objects.requireNonNull(value);
                    RoomPresenter.this.view.shareRoomLink(value);
                } else {
                    // A failed link shows an error instead of sharing.
                    RoomPresenter.this.view.showShareLinkError();
                }

                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object t1, Object t2) {

                return this.invoke((String) t1, (Throwable) t2);
            }
        }

        // The link is created for roomKey exactly as passed in, not for roomId.
        this.disposables.add(ReflectionHelpers
                .subscribeWithCallback(this.rooms.createRoomLink(roomKey), new RoomLinkCallback()));
    }

    @Override
    public final void reportRoom(String reason) {
        // hideProgress is called on both outcomes below. Success shows the report-sent dialog; failure
        // shows an error snackbar and logs the error.
        this.view.showProgress();
        // A failing uid lookup is replaced through CursorStepMapper.errorToEmpty, so the chain
        // goes on to createReport with whatever uid that produces.
        Single<String> uidOrEmpty = this.users.getCurrentUid().onErrorResumeNext(CursorStepMapper.errorToEmpty);
        // The report names roomId, the reporter's uid and the reason text.
        Completable request = uidOrEmpty.flatMapCompletable(uid -> this.rooms.createReport(this.roomId, uid, reason));
        ReflectionHelpers.observeOnCompletable(request).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
                RoomPresenter.this.view.hideProgress();
                RoomPresenter.this.view.showRoomReported();
            }

            @Override
            public void onError(Throwable exception) {
                RoomPresenter.this.view.hideProgress();
                RoomPresenter.this.view.showRoomReportError();
                ErrorLogger.log(exception);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                RoomPresenter.this.disposables.add(disposable);
            }
        });
    }

    /**
     * Binds one room id to every repository call that ChatPresenter makes through messagesWrapper.
     * Each send chains three steps that run strictly in order: a name lookup, the send for the
     * current uid, then the local counter increment for the room.
     */
    public static final class MessageActions implements MessagesWrapper {
        public final RoomRepository rooms;
        public final String roomId;
        public final UserRepository users;
        public final LocalCountersBufferImpl localCountersBuffer;

        @Override
        public final Completable deleteMessage(String messageId) {
            return this.rooms.markMessageRead(this.roomId, messageId);

        }

        @Override
        public final Single<String> fetchMediaUrl(String messageId) {
            return this.rooms.getMessageImageUrl(this.roomId, messageId);
        }


        @Override
        public final Single<Message> getMessage(String messageId) {
            return this.rooms.getMessage(this.roomId, messageId);
        }

        @Override
        public final Observable<ListOperation<Message>> observeMessages() {
            return this.rooms.observeMessages(this.roomId);
        }

        public MessageActions(RoomRepository rooms,
                              String id, UserRepository users,
                              LocalCountersBufferImpl localCountersBuffer) {
            this.rooms = rooms;
            this.roomId = id;
            this.users = users;
            this.localCountersBuffer = localCountersBuffer;
        }


        @Override
        public final Completable sendText(final String value) {
            // CompletableFromSingle discards the name; the lookup only decides whether the send
            // goes ahead. Its error, after replacement through ErrorMapper.MISSING_NAME_ERROR,
            // ends the chain before the uid is subscribed.
            Single<String> user = this.users.getUserName("me").onErrorResumeNext(ErrorMapper.MISSING_NAME_ERROR);
            Objects.requireNonNull(user);
            CompletableFromSingle<String> userCompletable = new CompletableFromSingle<>(user);
            Single<String> uid = this.users.getCurrentUid();
            // On this path ImagePickerHandler.apply calls rooms.sendTextMessage with the uid,
            // value and this roomId.
            ImagePickerHandler sender = new ImagePickerHandler(this, value);
            Objects.requireNonNull(uid);
            SingleFlatMapCompletable<String> send = new SingleFlatMapCompletable<String>(uid, sender);
            // Built now but subscribed only after the send completes, so a failed send never bumps
            // the counter.
            Completable localCountUpdate =
                    ReflectionHelpers.observeOnCompletable(this.localCountersBuffer.incrementCounter(this.roomId));
            // Runs the name lookup, then the send, then the counter. An error at any step skips
            // the later ones and reaches the caller.
            return new CompletableAndThenCompletable(new CompletableAndThenCompletable(userCompletable, send), localCountUpdate);
        }

        @Override
        public final Completable sendReply(final String value, final String repliedMessageId) {
            Single<String> user = this.users.getUserName("me").onErrorResumeNext(ErrorMapper.MISSING_NAME_ERROR);
            Objects.requireNonNull(user);
            CompletableFromSingle<String> userCompletable = new CompletableFromSingle<>(user);
            Single<String> uid = this.users.getCurrentUid();
            // apply sends value as a reply to repliedMessageId, using the uid that send passes in.
            ReplyMessageMapper sender = new ReplyMessageMapper(this, value, repliedMessageId);
            Objects.requireNonNull(uid);
            SingleFlatMapCompletable<String> send = new SingleFlatMapCompletable<String>(uid, sender);
            Completable localCountUpdate =
                    ReflectionHelpers.observeOnCompletable(this.localCountersBuffer.incrementCounter(this.roomId));
            return new CompletableAndThenCompletable(new CompletableAndThenCompletable(userCompletable, send), localCountUpdate);
        }

        @Override
        public final Completable sendLocation(final double lat, final double lng, String text) {
            Single<String> user = this.users.getUserName("me").onErrorResumeNext(ErrorMapper.MISSING_NAME_ERROR);
            Objects.requireNonNull(user);
            CompletableFromSingle<String> userCompletable = new CompletableFromSingle<>(user);
            Single<String> uid = this.users.getCurrentUid();
            // Captures lat, lng and text, and sends them for the uid produced by the uid Single.
            Function<String, Completable> sender = uid1 -> this.rooms.sendLocationMessage(this.roomId, uid1, lat, lng, text);
            Objects.requireNonNull(uid);
            SingleFlatMapCompletable<String> send = new SingleFlatMapCompletable<String>(uid, sender);
            Completable localCountUpdate = ReflectionHelpers.observeOnCompletable(
                    this.localCountersBuffer.incrementCounter(this.roomId));
            return new CompletableAndThenCompletable(new CompletableAndThenCompletable(userCompletable, send), localCountUpdate);
        }

        @Override
        public final Completable sendImage(byte[] byteArray, String message) {
            Single<String> user = this.users.getUserName("me").onErrorResumeNext(ErrorMapper.MISSING_NAME_ERROR);
            Objects.requireNonNull(user);
            CompletableFromSingle<String> userCompletable = new CompletableFromSingle<>(user);
            Single<String> uid = this.users.getCurrentUid();
            // MessageSendMapper receives the image bytes and the caption. It is applied to the uid
            // once the name lookup has succeeded.
            MessageSendMapper sender = new MessageSendMapper(this, byteArray, message, 1);
            Objects.requireNonNull(uid);
            SingleFlatMapCompletable<String> send = new SingleFlatMapCompletable<String>(uid, sender);
            Completable localCountUpdate = ReflectionHelpers.observeOnCompletable(
                    this.localCountersBuffer.incrementCounter(this.roomId));
            return new CompletableAndThenCompletable(new CompletableAndThenCompletable(userCompletable, send), localCountUpdate);
        }

        @Override
        public final Completable sendGif(String gifId, final String text) {
            Single<String> user = this.users.getUserName("me").onErrorResumeNext(ErrorMapper.MISSING_NAME_ERROR);
            Objects.requireNonNull(user);
            CompletableFromSingle<String> userCompletable = new CompletableFromSingle<>(user);
            Single<String> uid = this.users.getCurrentUid();
            // Sends gifId with its text for the uid produced by the uid Single. The composition
            // and its error behaviour match sendText.
            Function<String, Completable> sender = uid1 -> this.rooms.sendGifMessage(this.roomId, uid1, gifId, text);
            Objects.requireNonNull(uid);
            SingleFlatMapCompletable<String> send = new SingleFlatMapCompletable<String>(uid, sender);
            Completable localCountUpdate = ReflectionHelpers.observeOnCompletable(
                    this.localCountersBuffer.incrementCounter(this.roomId));
            return new CompletableAndThenCompletable(new CompletableAndThenCompletable(userCompletable, send), localCountUpdate);
        }
    }
}
