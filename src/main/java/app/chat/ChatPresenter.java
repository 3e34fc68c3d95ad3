/*
 * Presents a chat list held in `messages` and keeps it in step with ChatView. As an RxJava
 * Observer it is subscribed to the MessagesWrapper stream by startPolling, and onNext applies each
 * insert, removal or replacement and tells the view which row changed, with the newest entry at
 * index 0. The adapter-facing methods read entries by position to pick view types and bind rows,
 * and start async loads (media URL, GIF data, quoted message, menu flags) whose callbacks write
 * into the row views. Composer state in the pending fields feeds sendMessage, and subscriptions
 * collect in `disposables` for onDestroy; messagesWrapper must be set before any call that goes
 * through getMessagesWrapper.
 */
package app.chat;

import static reflection.ReflectionHelpers.subscribeWithCallback;
import static reflection.ReflectionHelpers.disposeAll;
import static reflection.ReflectionHelpers.observeOnCompletable;
import static reflection.ReflectionHelpers.observeOnObservable;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.jalrerio.view.SavedLocation;
import app.messaging.CommentTooLongException;
import app.messaging.EmptyCommentException;
import app.messaging.UsernameMissingException;
import app.support.ErrorMapper;
import app.support.SnapshotMapper;
import app.ui2.AdRowView;
import app.ui2.ChatView;
import app.ui2.MessageRowView;
import app.contract.ChatContract;
import app.logging.ErrorLogger;
import com.giphy.sdk.core.GPHCore;
import com.google.android.gms.ads.nativead.NativeAd;
import domain.UserRepository;
import repository.FileUploader;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import model.ListOperation;
import model.Message;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Subclasses can override onSendFailed, an empty hook run on every send error. Because the
 * presenter is itself the Observer of the message stream, its onSubscribe, onNext, onError and
 * onComplete are the stream callbacks, and onSubscribe stores the stream's Disposable like any
 * other.
 */
public abstract class ChatPresenter implements ChatContract, Observer<ListOperation<Message>> {

    public final UserRepository dataSource;
    public final FileUploader fileStore;
    public final ChatView chatView;
    /**
     * Entries in display order. onNext inserts additions at index 0, so index 0 is always the
     * newest, and view positions index straight into this list. It holds both chat messages and
     * type 7 entries, which the rest of the class treats as native ads.
     */
    public final ArrayList<Message> messages = new ArrayList<>();
    /**
     * Filled by bindMessage, showMessageMenu, sendMessage, onMessageAction, the reply callbacks
     * and the stream's onSubscribe, so that onDestroy can dispose them all at once.
     */
    public final ArrayList<Disposable> disposables = new ArrayList<>();
    /**
     * Must be assigned by the owner before startPolling or any method that goes through
     * getMessagesWrapper, which throws while this is null.
     */
    public MessagesWrapper messagesWrapper;
    /**
     * Text of the last failed send, kept for retryLastMessage; a successful send sets it back to
     * null.
     */
    public String pendingText;
    /**
     * Composer state, set by the on*Selected methods and cleared by the on*Cleared ones. Selecting
     * one does not clear the others, so sendMessage's branch order (image, GIF, location, then
     * reply) decides which one is sent.
     */
    public Uri pendingImageUri;
    public SavedLocation pendingLocation;
    public String pendingGifId;
    /**
     * Key of the message being answered, set by action code 8 in onMessageAction and cleared by
     * cancelReply or a successful send.
     */
    public String replyMessageId;
    /**
     * Bound to the main looper, so both runnables below run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The first ad poll runs this long after startPolling, and each later poll this long after the
     * previous one.
     */
    private static final long AD_POLL_INTERVAL_MS = 120_000;
    static final long DATE_REFRESH_INTERVAL_MS = 60_000;

    /**
     * Redraws the message dates, and reposts itself every 60 seconds once started. onPause removes
     * it.
     */
    public final Runnable dateRefresher = new Runnable() {
        @Override
        public void run() {
            chatView.refreshDates();
            handler.postDelayed(this, DATE_REFRESH_INTERVAL_MS);
        }
    };

    /**
     * Every 120 seconds, asks the view for a native ad row and reposts itself whether or not the
     * fetch ran, until onDestroy removes it.
     */
    public final Runnable adPollRunnable = new Runnable() {
        @Override
        public void run() {
            // The isEmpty check must come first, because get(0) throws on an empty list. No fetch
            // happens while the newest element, at index 0, is already a type 7 ad entry.
            if (messages.isEmpty() || (messages.get(0).type != 7)){
                subscribeWithCallback(chatView.loadNativeAd(), new NativeAdCallback(ChatPresenter.this));
            }

            handler.postDelayed(this, AD_POLL_INTERVAL_MS);
        }
    };

    public ChatPresenter(UserRepository dataSource, FileUploader fileStore, ChatView chatView) {
        this.dataSource = dataSource;
        this.fileStore = fileStore;
        this.chatView = chatView;
    }

    /**
     * Resets the row, then fills it from the entry. Status 1 shows only a deleted notice and hides
     * the menu. Otherwise the text is set and the type adds content: 2 image, 5 GIF, 6 quoted
     * reply, 3 location. The first three load asynchronously into the same view, and any other
     * type shows text only.
     */
    @Override
    public void bindMessage(int position, MessageRowView view) {
        Message message = messages.get(position);
        // Cleared first so that content from an earlier binding of this view object cannot remain
        // next to the new message.
        view.clearContent();
        showTimestamp(position, view);
        if (message.status == 1) {
            view.showDeletedNotice();
            view.setMenuButtonVisible(false);
        } else {
            view.setMenuButtonVisible(true);
            view.setMessage(message.value);
            switch (message.type) {
                case 2:
                    view.showLoading();
                    // Image messages look up their media URL by message key; ImageLoadCallback
                    // then sets the image or logs the failure.
                    Single<String> urlSingle = getMessagesWrapper().fetchMediaUrl(message.key);
                    disposables.add(subscribeWithCallback(urlSingle, new ImageLoadCallback(view, message)));
                    break;
                case 5:
                    // For GIF messages the Giphy id is stored in `thumbnail`; a null id throws
                    // here.
                    String gifId = message.thumbnail;
                    Objects.requireNonNull(gifId);
                    GiphyAspectCallback call = new GiphyAspectCallback(view);
                    // The Giphy client calls back with the media or an error, and
                    // GiphyAspectCallback draws the GIF with its aspect ratio.
                    GPHCore.INSTANCE.getApiClient().gifById(gifId, call::invoke);
                    break;
                case 6:
                    MessagesWrapper wrapper = getMessagesWrapper();
                    // For reply messages `mediaUrl` holds the key of the quoted message, not a
                    // URL.
                    String quotedKey = message.mediaUrl;
                    Objects.requireNonNull(quotedKey);
                    Single<Message> messageSingle = wrapper.getMessage(quotedKey);
                    // flatMap turns the quoted message into a RepliedMessage (message plus user
                    // name), which ReplyLoadCallback draws inside this row.
                    Single<RepliedMessage> replyObservable = messageSingle.flatMap(new RepliedMessageMapper(this, 0));
                    disposables.add(subscribeWithCallback(replyObservable, new ReplyLoadCallback(view, this, message)));
                    break;
                case 3:
                    Double lat = message.latitude;
                    Objects.requireNonNull(lat);
                    Double lon = message.longitude;
                    Objects.requireNonNull(lon);
                    view.setCoordinates(lat, lon);
                    break;
            }
        }
    }

    /**
     * Only valid for native ad entries: `nativeAd` must be non-null, which NativeAdCallback
     * guarantees. Null texts become "".
     */
    @Override
    public void bindNativeAd(int position, AdRowView view) {
        Message message = messages.get(position);
        NativeAd nativeAd = message.nativeAd;
        Objects.requireNonNull(nativeAd);
        String title = nativeAd.getAdvertiser();
        view.setAdvertiser(title != null ? title : "");
        String description = nativeAd.getBody();
        view.setBody(description != null ? description : "");
        String subtitle = nativeAd.getHeadline();
        view.setHeadline(subtitle != null ? subtitle : "");
        String imageUrl = "";
        NativeAd.Image icon = nativeAd.getIcon();
        // The icon URI wins. Otherwise the first entry of getImages() is used. imageUrl stays ""
        // when neither has a URI.
        if ((icon != null ? icon.getUri() : null) != null) {
             NativeAd.Image iconImage = nativeAd.getIcon();
             imageUrl = iconImage != null && iconImage.getUri() != null ? iconImage.getUri().toString() : "";
        }else {
            // Each lookup calls getImages() again. The checks cover an empty list, a null first
            // entry and a null URI, and every one of these cases gives "".
            imageUrl = !nativeAd.getImages().isEmpty() && nativeAd.getImages().get(0) != null && Objects.requireNonNull(nativeAd.getImages().get(0)).getUri() != null ? Objects.requireNonNull(nativeAd.getImages().get(0)).getUri().toString() : "";
        }

        view.setIcon(imageUrl);
        view.setNativeAd(nativeAd);
    }

    /**
     * Menu flags depend on the current user, so they are resolved asynchronously through
     * getMenuFlags, and MenuFlagsCallback applies them to the row.
     */
    @Override
    public void showMessageMenu(int position, MessageRowView view) {
        Message message = messages.get(position);
        disposables.add(subscribeWithCallback(getMenuFlags(message), new MenuFlagsCallback(view)));
    }

    /**
     * Messages newer than one minute show no timestamp. For example, a message created 30 s ago
     * calls showRecentDate, and one created 90 s ago calls setTimestamp. A creation date in the future
     * also counts as recent.
     */
    @Override
    public void showTimestamp(int position, MessageRowView messageView) {
        Message message = messages.get(position);
        long creationDate = message.creationDate;
        if (creationDate > System.currentTimeMillis() - 60*1000) { // One minute ago
            messageView.showRecentDate();
        } else {
            messageView.setTimestamp(creationDate);
        }
    }

    /**
     * The full view opens only after the media URL resolves; ImageOpenCallback only logs a
     * failure, so the user sees nothing happen.
     */
    @Override
    public void openImage(int position) {
        Message message = messages.get(position);
        Single<String> urlSingle = getMessagesWrapper().fetchMediaUrl(message.key);
        subscribeWithCallback(urlSingle, new ImageOpenCallback(message));
    }

    /**
     * Only location messages carry coordinates; a null latitude or longitude throws
     * NullPointerException before the map opens.
     */
    @Override
    public void showLocation(int position) {
        Message message = messages.get(position);
        Double latitude = message.latitude;
        Objects.requireNonNull(latitude);
        Double longitude = message.longitude;
        Objects.requireNonNull(longitude);
        chatView.openMap(latitude, longitude);
    }

    @Override
    public void onGifClick() {
        chatView.openGifPicker();
        chatView.closeAttachMenu();
    }

    @Override
    public void onImageCleared() {
        pendingImageUri = null;
        chatView.removeAttachmentPreview();
        chatView.showAttachButton();
    }

    @Override
    public void onGifCleared() {
        pendingGifId = null;
        chatView.removeAttachmentPreview();
        chatView.showAttachButton();
    }

    @Override
    public void onPictureClick() {
        chatView.openImagePicker();
        chatView.closeAttachMenu();
    }

    @Override
    public void onUserNameCancelled() {
        chatView.showUserNameRequired();
    }

    /**
     * View types: 11 native ad; for own/other messages, text 2/1, image 4/3, location 5/6, gif
     * 7/8, reply 9/10. Any adapter switch must use the same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        if(message.type == 7){
            return 11;
        }else {
            // A failed uid lookup becomes the string "null". In that case a message counts as the
            // user's own only if its userUid is that same string.
            Single<String> idSingle = dataSource.getCurrentUid().onErrorResumeNext(Single.just("null"));
            // blockingGet waits on the calling thread for the uid, once for every position asked
            // about.
            String authorId = idSingle.blockingGet();
            boolean isAuthored = Objects.equals(this.messages.get(position).userUid, authorId);

            // Messages written by the current user get their own view types
            int viewType = isAuthored ? 2 : 1;
            // Example: an image message (type 2) from another user gives 3, and from the current
            // user gives 4. Types not listed keep the text values 1 or 2.
            switch (message.type) {
                case 2:
                    viewType = isAuthored ? 4 : 3;
                    break;
                case 5:
                    viewType = isAuthored ? 7 : 8;
                    break;
                case 6:
                    viewType = isAuthored ? 9 : 10;
                    break;
                case 3:
                    viewType = isAuthored ? 5 : 6;
                    break;
            }
            return viewType;
        }
    }

    /**
     * Shows the progress state before sending. The image is compressed to bytes through
     * compressImage before sendImage.
     */
    @Override
    @SuppressLint("CheckResult")
    public void sendMessage(String text) {
        this.chatView.showProgress();
        Completable send;
        if (pendingImageUri != null) {
            Single<byte[]> imageBytes = fileStore.compressImage(pendingImageUri, 1024);
            // sendImage starts only after compression emits the bytes, and it receives the text
            // with them. A compression error reaches onError like any send error.
            send = imageBytes.flatMapCompletable(bytes -> getMessagesWrapper().sendImage(bytes, text));
        } else if (pendingGifId != null) {
            send = getMessagesWrapper().sendGif(Objects.requireNonNull(pendingGifId), text);
        } else if (pendingLocation != null) {
            // Both coordinates are unboxed to double for sendLocation, so a null coordinate throws
            // NullPointerException here, before any Completable exists.
            send = getMessagesWrapper().sendLocation(Objects.requireNonNull(pendingLocation != null ? pendingLocation.latitude : null),
                    Objects.requireNonNull(pendingLocation != null ? pendingLocation.longitude : null), text);
        } else if (replyMessageId != null) {
            // A reply is sent only when no attachment is pending, because the attachment branches
            // are checked first.
            send = getMessagesWrapper().sendReply(text, Objects.requireNonNull(replyMessageId));
        } else {
            send = getMessagesWrapper().sendText(text);
        }
        // The Disposable is taken in onSubscribe and added to disposables, which is why the return
        // value of subscribe is not used.
        observeOnCompletable(send).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // Success resets the whole composer, including pendingText, so a later
                // retryLastMessage does nothing.
                chatView.hideProgress();
                chatView.hideKeyboard();
                chatView.removeReplyPreview();
                chatView.showAttachButton();
                pendingLocation = null;
                pendingGifId = null;
                pendingImageUri = null;
                replyMessageId = null;
                pendingText = null;
            }

            @Override
            public void onError(Throwable e) {
                // Pending attachments and replyMessageId are not cleared on failure, so
                // retryLastMessage resends the same text with the same attachment or reply.
                // onSendFailed runs before the error UI is chosen.
                pendingText = text;
                onSendFailed(text, e);
                chatView.hideProgress();

                if (e instanceof EmptyCommentException) {
                    chatView.clearInput();
                } else if (e instanceof CommentTooLongException) {
                    chatView.showMessageTooLong();
                } else if (e instanceof UsernameMissingException) {
                    chatView.showUserNameRequired();
                    chatView.openUserNameSettings();
                } else {
                    chatView.showSendError();
                }
            }
        });
    }

    @Override
    public void onImageSelected(Uri uri) {
        pendingImageUri = uri;
        chatView.showImagePreview(uri);
        chatView.hideAttachButton();
    }

    @Override
    public void onGifSelected(String gifId) {
        pendingGifId = gifId;
        chatView.showGifPreview(gifId);
        chatView.hideAttachButton();
    }

    @Override
    public void onLocationSelected(SavedLocation location) {
        this.pendingLocation = location;
        chatView.showLocationPreview(location);
        chatView.hideAttachButton();
    }

    @Override
    public void onLocationClick() {
        chatView.openLocationPicker();
        chatView.closeAttachMenu();
    }

    @Override
    public void onLocationCleared() {
        pendingLocation = null;
        chatView.removeAttachmentPreview();
        chatView.showAttachButton();
    }

    @Override
    public void cancelReply() {
        replyMessageId = null;
        chatView.removeReplyPreview();
    }
    /**
     * Action codes: 2 delete, 4 copyToClipboard with the text, 8 reply, 16 showMessageTime. Any
     * other value does nothing.
     */
    @Override
    public void onMessageAction(int selectedItem, int position) {
        Message message = messages.get(position);

        if (selectedItem == 2) {
            // The row is not removed here; the list changes only through onNext when the stream
            // reports the change.
            chatView.showProgress();
            observeOnCompletable(getMessagesWrapper().deleteMessage(message.key)).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onComplete() {
                    chatView.hideProgress();
                }

                @Override
                public void onError(Throwable e) {
                    chatView.hideProgress();
                    ErrorLogger.log(e);
                    chatView.showDeleteError();
                }
            });
        } else if (selectedItem == 4) {
            chatView.copyToClipboard(message.value);
        } else if (selectedItem == 8) {
            // Set before the author lookup, so a following sendMessage sends a reply even if the
            // preview never loads.
            replyMessageId = message.key;
            switch (message.type) {
                // Text and reply messages (1 and 6) are quoted as text. Each case first fetches
                // the author's name, then the matching replyTo* view method shows the preview.
                // Other types set replyMessageId with no preview.
                case 1:
                case 6:
                    final Single<String> repliedNameSingle = dataSource.getUserName(message.userUid);
                    disposables.add(subscribeWithCallback(repliedNameSingle, new ReplyCallback(message)));
                    break;
                case 2:
                    // Both the name and the media URL must succeed, because zip fails if either
                    // fails and ImageReplyCallback then only logs.
                    Single<Pair<String, String>> imageSingle = Single.zip(
                            dataSource.getUserName(message.userUid),
                            getMessagesWrapper().fetchMediaUrl(message.key),
                            SnapshotMapper.pairMapper
                    );


                    disposables.add(subscribeWithCallback(imageSingle, new ImageReplyCallback(message)));
                    break;
                case 3:
                    final Single<String> nameSingle = dataSource.getUserName(message.userUid);
                    disposables.add(subscribeWithCallback(nameSingle, new LocationReplyCallback(message)));
                    break;

                case 5:
                    final  Single<String>  gifNameSingle = dataSource.getUserName(message.userUid);
                    disposables.add(subscribeWithCallback(gifNameSingle, new GifReplyCallback(message)));
                    break;
            }
        } else if (selectedItem == 16) {
            chatView.showMessageTime(message.creationDate);
        }
    }

    @Override
    public void onAvatarClick(int position) {
        Message message = messages.get(position);
        chatView.openProfile(message.userUid);
    }

    @Override
    public void onUserNameClick(int position) {
        Message message = messages.get(position);
        chatView.openProfile(message.userUid);
    }

    /**
     * Goes through sendMessage again, so it uses whatever attachment or reply is still pending
     * from the failed attempt.
     */
    @Override
    public void retryLastMessage() {
        if (pendingText != null) {
            sendMessage(pendingText);
        }
    }

    /**
     * Empty hook; sendMessage's onError calls it with the failed text and the error.
     */
    public void onSendFailed(String text, Throwable e) {
    }

    @Override
    public int getMessageCount() {
        return messages.size();
    }

    public final Message getMessage(int position) {
        return messages.get(position);
    }

    /**
     * Stops only the date refresher; the ad poller keeps running until onDestroy.
     */
    @Override
    public void onPause() {
        handler.removeCallbacks(dateRefresher);
    }
    @Override
    public void onDestroy(){
        // Native ad entries own a NativeAd that must be released before the subscriptions are
        // disposed.
        for(Message m : messages){
            if(m.type == 7){
                NativeAd state = m.nativeAd;
                if(state != null){
                    state.destroy();
                }
            }
        }
        disposeAll(disposables);
        handler.removeCallbacks(adPollRunnable);
    }

    /**
     * Completion is only logged; the list keeps its current entries.
     */
    @Override
    public void onComplete() {
        ErrorLogger.info("Observable de chat completado");
    }

    /**
     * Under the Observer contract no events follow an error, and this only logs it, so list
     * updates stop from then on.
     */
    @Override
    public void onError(Throwable e) {
        ErrorLogger.log(e);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        disposables.add(d);
    }

    /**
     * Applies one change from the stream. Operation 1 removes the entry with the same key, 2
     * inserts the item at index 0, and 3 replaces the entry with the same key; other codes are
     * ignored. Keys are matched by a linear scan from the newest entry.
     */
    @Override
    public void onNext(ListOperation<Message> t) {
        String message;
        switch (t.operation) {
            case 1:
                int indexToRemove = -1;
                int i = 0;
                for (Message item : messages) {
                    if (Objects.equals(item.key, t.item.key)) {
                        indexToRemove = i;
                        break;
                    }
                    i++;
                }
                // A key that is not in the list leaves both the list and the view unchanged.
                if (indexToRemove > -1) {
                    messages.remove(indexToRemove);
                    chatView.removeItem(indexToRemove);
                }
                // Returns instead of breaking, so removals are not logged.
                return;
            case 2:
                Message newMessage= t.item;
                // Inserting at 0 keeps the newest entry at the top, which the ad poller's check of
                // index 0 relies on.
                messages.add(0, newMessage);
                chatView.insertNewestItem();
                message = "mensaje agregado #" + newMessage.key;
                break;
            case 3:
                int indexToChange = -1;
                int j = 0;
                for (Message item : messages) {
                    if (Objects.equals(item.key, t.item.key)) {
                        indexToChange = j;
                        break;
                    }
                    j++;
                }
                messages.set(indexToChange, t.item);
                int position = 0;
                // Entries whose mediaUrl equals the changed key are replies quoting it. When the
                // changed message now has status 1, those rows are redrawn so that their quote
                // shows the deleted state. Example: deleting key K, which is quoted at positions 0
                // and 4, refreshes rows 0 and 4 and then K's own row.
                for (Message m : messages){
                    if (Objects.equals(t.item.key, m.mediaUrl) && t.item.status == 1) {
                        chatView.refreshItem(position);
                    }
                    position++;
                }
                chatView.refreshItem(indexToChange);
                message = "mensaje editado";
                break;
            default:
                return;
        }

        ErrorLogger.info(message);
    }

    /**
     * Repository errors are replaced with ErrorMapper.SIGNED_OUT_AS_NULL before ChatActionHandler maps the
     * result.
     */
    public Single<Integer> getMenuFlags(Message message) {
        return this.dataSource.getCurrentUid().onErrorResumeNext(ErrorMapper.SIGNED_OUT_AS_NULL).flatMap(new ChatActionHandler(message));
    }

    /**
     * Subscribes this presenter to the stream and schedules the first ad poll. Calling it twice
     * subscribes twice and posts the poller twice.
     */
    public final void startPolling() {
        Observable<ListOperation<Message>> stream = observeOnObservable(getMessagesWrapper().observeMessages());
        stream.subscribe(this);
        handler.postDelayed(adPollRunnable, AD_POLL_INTERVAL_MS);
    }

    /**
     * While messagesWrapper is null this throws Kotlin's UninitializedPropertyAccessException,
     * naming chatMessagesWrapper.
     */
    public final MessagesWrapper getMessagesWrapper() {
        MessagesWrapper wrapper = this.messagesWrapper;
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatMessagesWrapper");
        }

        return wrapper;
    }

    /**
     * Receives (name, error) for replies to text or reply messages. On error it does nothing, and
     * unlike the other reply callbacks it does not log.
     */
    private final class ReplyCallback extends Lambda implements Function2 {
        private final Message message;

        ReplyCallback(Message message) {
            super(2);
            this.message = message;
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            String userName = (String) o1;
            if ((Throwable) o2 == null) {
                Objects.requireNonNull(userName);
                chatView.replyToText(userName, message.value);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives the (name, media URL) pair from the zip in onMessageAction.
     */
    private final class ImageReplyCallback extends Lambda implements Function2 {
        private final Message message;

        ImageReplyCallback(Message message) {
            super(2);
            this.message = message;
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            Pair pair = (Pair) o1;
            Throwable error = (Throwable) o2;
            if (error == null) {
                Objects.requireNonNull(pair);
                String userName = (String) pair.getFirst();
                chatView.replyToImage(userName, (String) pair.getSecond(), message.value);
            } else {
                ErrorLogger.log(error);
            }
            return Unit.INSTANCE;
        }
    }

    private final class LocationReplyCallback extends Lambda implements Function2 {
        private final Message message;

        LocationReplyCallback(Message message) {
            super(2);
            this.message = message;
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            String userName = (String) o1;
            Throwable error = (Throwable) o2;
            if (error == null) {
                Objects.requireNonNull(userName);
                Double latitude = message.latitude;
                Objects.requireNonNull(latitude);
                Double longitude = message.longitude;
                Objects.requireNonNull(longitude);
                chatView.replyToLocation(userName, latitude, longitude, message.value);
            } else {
                ErrorLogger.log(error);
            }
            return Unit.INSTANCE;
        }
    }

    private final class GifReplyCallback extends Lambda implements Function2 {
        private final Message message;

        GifReplyCallback(Message message) {
            super(2);
            this.message = message;
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            String userName = (String) o1;
            Throwable error = (Throwable) o2;
            if (error == null) {
                Objects.requireNonNull(userName);
                String gifId = message.thumbnail;
                Objects.requireNonNull(gifId);
                chatView.replyToGif(userName, gifId, message.value);
            } else {
                ErrorLogger.log(error);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives (url, error) from openImage and passes the message's date and author uid along with
     * the URL.
     */
    private final class ImageOpenCallback extends Lambda implements Function2 {
        private final Message message;

        ImageOpenCallback(Message message) {
            super(2);
            this.message = message;
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            String url = (String) o1;
            Throwable error = (Throwable) o2;
            if (error == null) {
                Objects.requireNonNull(url);
                chatView.openImageDetail(url, message.creationDate, message.userUid);
            } else {
                ErrorLogger.log(error);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Quoted message paired with its author's name. hashCode calls hashCode on both fields, so
     * both must be non-null before an instance is hashed, while equals also accepts nulls.
     */
    public static final class RepliedMessage {
        public final Message message;
        public final String userName;

        @Override
        public String toString() {
            return "RepliedMessage(message=" + this.message + ", userName=" + this.userName + ')';
        }

        @Override
        public int hashCode() {
            int result = this.message.hashCode();
            result = result * 31 + this.userName.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RepliedMessage)) {
                return false;
            } else {
                RepliedMessage that = (RepliedMessage) other;
                if (!Objects.equals(this.message, that.message)) {
                    return false;
                } else {
                    return Objects.equals(this.userName, that.userName);
                }
            }
        }

        public RepliedMessage(Message message, String userName) {
            this.message = message;
            this.userName = userName;
        }
    }

    /**
     * Backend for the presenter. Each send returns a Completable that sendMessage subscribes to,
     * and observeMessages emits the ListOperation changes that onNext applies.
     */
    public interface MessagesWrapper {

        Completable sendImage(byte[] data, String text);

        Observable<ListOperation<Message>> observeMessages();

        Completable sendText(String text);

        Single<String> fetchMediaUrl(String messageKey);

        Completable sendReply(String text, String repliedMessageId);

        Single<Message> getMessage(String key);

        Completable sendGif(String gifId, String text);

        Completable sendLocation(double latitude, double longitude, String text);

        Completable deleteMessage(String key);
    }
}
