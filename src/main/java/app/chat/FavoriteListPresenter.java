/*
 * Presents the user's favorite chat rooms as a list. start or loadFavorites subscribes a
 * FavoriteObserver to the favorites stream, and that observer edits favorites and tells the view
 * which positions changed. The view then calls getItemCount, bindLabel and bindItem for each row.
 * bindItem follows the room's last message, turns each one into a MessageVO through FavoriteMapper
 * (sender picture, name and attachment URL), and fills the row. Detaching a row, removing a
 * favorite and onDestroy dispose the subscriptions involved, and startSignIn fetches legal links
 * before the view opens sign-in.
 */
package app.chat;

import app.logging.ErrorLogger;
import app.messaging.DataNotFoundException;
import app.ui2.FavoritesView;
import app.ui2.FavoriteRoomRowView;
import com.firebase.ui.auth.FirebaseUiException;
import contract.FavoriteListContract;
import domain.UserRepository;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import messaging.MessageDataSource;
import model.Favorite;
import model.Message;
import model.RemoteSettings;
import reflection.ReflectionHelpers;
import repository.ConfigDataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Holds the rows in favorites, which only FavoriteObserver edits. Subscriptions to the list and to
 * removals go into disposables. Each row's last-message subscription goes into disposableByKey.
 */
public final class FavoriteListPresenter implements FavoriteListContract {
    public final UserRepository userRepository;
    /**
     * Holds Favorite items, and positions in it are the positions the view passes to bind, click,
     * detach and remove.
     */
    public final ArrayList favorites = new ArrayList();
    public final ArrayList disposables = new ArrayList();
    /**
     * Keyed by favorite key. Entries are disposed in onItemDetached, and the rest in onDestroy.
     */
    public final LinkedHashMap disposableByKey = new LinkedHashMap();
    public final MessageDataSource messageRepository;
    public final ConfigDataSource configRepository;
    public final FavoritesView view;

    /**
     * Only the view is null-checked; the three data sources are stored as given.
     */
    public FavoriteListPresenter(
                                 UserRepository userRepository,
                                 MessageDataSource messageDataSource,
                                 ConfigDataSource configDataSource,
                                 FavoritesView myFavoritesView) {
        Intrinsics.checkNotNullParameter(myFavoritesView, "myFavoritesView");
        this.userRepository = userRepository;
        this.messageRepository = messageDataSource;
        this.configRepository = configDataSource;
        this.view = myFavoritesView;
    }

    @Override
    public final void startSignIn() {
        // Fetches remote settings, and on success passes the privacy policy and terms links to the
        // view; an error is only logged, so sign-in does not open.
        ReflectionHelpers.subscribeWithCallback(this.configRepository.getLegalLinks(), new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    RemoteSettings remoteSettings = (RemoteSettings) obj;
                    Throwable error = (Throwable) obj2;
                    if (error == null) {
                        String privacyPolicy = null;
                        if (remoteSettings != null) {
                            privacyPolicy = remoteSettings.privacyPolicy;
                        }
                        // Null settings or a null privacy policy make this check throw instead of
                        // opening sign-in.
                        Intrinsics.checkNotNull(privacyPolicy);
                        FavoriteListPresenter.this.view.startSignIn(privacyPolicy, remoteSettings.termsAndConditions);
                    } else {
                        ErrorLogger.log(error);
                    }
                    return Unit.INSTANCE;
                }
            });
    }

    @Override
    public final void bindItem(final FavoriteRoomRowView holder, int position) {
        // position must be a valid index into favorites; the favorite's chatId picks the
        // last-message stream and its key names the row's subscription.
        final Favorite favorite = (Favorite)this.favorites.get(position);
        Observable lastMessages = this.messageRepository.observeLastMessage(favorite.chatId);
        FavoriteMapper mapper = new FavoriteMapper(this, favorite, 0);
        Objects.requireNonNull(lastMessages);
        // flatMapSingle runs FavoriteMapper in mode 0 for each emitted message, so every new last
        // message yields one MessageVO, and a failed lookup ends the stream through onError.
        Observable lastMessageVOs = lastMessages.flatMapSingle(mapper);
        // Clears the holder before the lookup, so text from an earlier binding of the same holder
        // is not shown while new data loads.
        holder.clearLastMessage();
        ReflectionHelpers.observeOnObservable(lastMessageVOs).subscribe(new Observer() {

            @Override
            public void onComplete() {
                ErrorLogger.info("lastMessageObserverComplete");
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // A DataNotFoundException ends the stream without logging, and the row stays
                // cleared.
                if (e instanceof DataNotFoundException) {
                    return;
                }
                ErrorLogger.log(e);
            }

            @Override
            public void onNext(Object obj) {
                MessageVO lastMessageVO = (MessageVO) obj;
                Intrinsics.checkNotNullParameter(lastMessageVO, "t");
                holder.setUserImage(lastMessageVO.userImageUrl);
                holder.setUserName(lastMessageVO.userName);
                // Any nonzero status shows the deleted-message state and skips text and
                // attachment.
                if (lastMessageVO.message.status != 0) {
                    holder.showDeletedMessage();
                    return;
                }
                holder.setMessage(lastMessageVO.message.value);
                Message message = lastMessageVO.message;
                int messageType = message.type;
                // Type 2 shows an image from the looked-up attachment URL, 3 a map from the
                // message's latitude and longitude, and 5 a gif from the thumbnail field; every
                // other type hides the attachment.
                if (messageType == 2) {
                    String attachmentUrl = lastMessageVO.attachmentUrl;
                    Intrinsics.checkNotNull(attachmentUrl);
                    holder.showImage(attachmentUrl);
                } else if (messageType == 3) {
                    Double latitude = message.latitude;
                    Intrinsics.checkNotNull(latitude);
                    double latitudeValue = latitude.doubleValue();
                    Double longitude = lastMessageVO.message.longitude;
                    Intrinsics.checkNotNull(longitude);
                    holder.showMap(latitudeValue, longitude.doubleValue());
                } else if (messageType == 5) {
                    String gifId = message.thumbnail;
                    Intrinsics.checkNotNull(gifId);
                    holder.showGif(gifId);
                } else {
                    holder.hideAttachment();
                }
            }

            @Override
            public void onSubscribe(Disposable subscription) {
                Intrinsics.checkNotNullParameter(subscription, "d");
                // put replaces any earlier entry under the same key, so the map keeps only the
                // latest subscription for each favorite.
                FavoriteListPresenter.this.disposableByKey.put(favorite.key, subscription);
            }

        });
    }

    @Override
    public final void bindLabel(FavoriteRoomRowView holder, int position) {
        Favorite favorite = (Favorite)this.favorites.get(position);
        // The label is the chat id prefixed with '#', e.g. chatId "general" gives "#general".
        holder.setName('#' + favorite.chatId);
    }

    @Override
    public final int getItemCount() {
        return this.favorites.size();
    }

    @Override
    public final void loadFavorites() {
        // The login button is hidden before subscribing; if the stream fails with
        // UserNotLoggedInException, FavoriteObserver shows it again.
        this.view.hideLoginButton();
        ReflectionHelpers.observeOnObservable(this.userRepository.observeFavorites()).subscribe(new FavoriteObserver(this));
    }

    @Override
    public final void onDestroy() {
        // Disposes list and removal subscriptions, then the per-row ones in disposableByKey.
        ReflectionHelpers.disposeAll(this.disposables);
        ReflectionHelpers.disposeAll(this.disposableByKey.values());
    }

    @Override
    public final void onError(FirebaseUiException flowError) {
        // A sign-in flow failure is logged and reported to the view as a login error.
        ErrorLogger.log(flowError);
        this.view.showLoginError();
    }

    @Override
    public final void onItemClick(int position) {
        Favorite favorite = (Favorite)this.favorites.get(position);
        // Opens the room named by the chatId of the favorite at that position.
        this.view.openRoom(favorite.chatId);
    }

    @Override
    public final void onItemDetached(int position) {
        // Negative positions are ignored; any other position must be inside favorites or get
        // throws.
        if (position < 0) {
            return;
        }
        ErrorLogger.info("favorite detached " + position);
        Favorite favorite = (Favorite)this.favorites.get(position);
        // Disposes that row's last-message subscription, but the entry stays in disposableByKey.
        // If the row was never bound, get returns null and that null is what is passed.
        ReflectionHelpers.disposeQuietly((Disposable)this.disposableByKey.get(favorite.key));
    }

    @Override
    public final void onRemoveItem(int position) {
        Favorite favorite = (Favorite)this.favorites.get(position);
        // favorites is not edited here. hideProgress runs on success and on failure; on failure
        // showUnknownError comes first.
        this.view.showProgress();
        // The removal's subscription joins disposables, so onDestroy can cancel a removal that is
        // still pending.
        ReflectionHelpers.observeOnCompletable(this.userRepository.removeFavorite(favorite.chatId)).subscribe(new CompletableObserver() {


            @Override
            public void onSubscribe(Disposable subscription) {
                Intrinsics.checkNotNullParameter(subscription, "d");
                FavoriteListPresenter.this.disposables.add(subscription);
            }

            @Override
            public void onComplete() {
                FavoriteListPresenter.this.view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ErrorLogger.log(e);
                FavoriteListPresenter.this.view.showUnknownError();
                FavoriteListPresenter.this.view.hideProgress();
            }

        });
    }

    @Override
    public final void start() {
        // Same as loadFavorites, with setUpList called first.
        this.view.setUpList();
        this.view.hideLoginButton();
        ReflectionHelpers.observeOnObservable(this.userRepository.observeFavorites()).subscribe(new FavoriteObserver(this));
    }

    /**
     * equals and hashCode cover userImageUrl, userName and message. attachmentUrl is left out and
     * can be set after construction.
     */
    public static final class MessageVO {

        public final Message message;
        public String attachmentUrl;
        public final String userImageUrl;
        public final String userName;

        /**
         * userImageUrl and userName must be non-null, while message is stored without a check even
         * though hashCode calls message.hashCode().
         */
        public MessageVO(String userImageUrl, String userName, Message message) {
            Intrinsics.checkNotNullParameter(userImageUrl, "userImageUrl");
            Intrinsics.checkNotNullParameter(userName, "userName");
            this.userImageUrl = userImageUrl;
            this.userName = userName;
            this.message = message;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MessageVO)) {
                return false;
            }
            MessageVO messageVO = (MessageVO) obj;
            return Intrinsics.areEqual(this.userImageUrl, messageVO.userImageUrl) 
            && Intrinsics.areEqual(this.userName, messageVO.userName) 
            && Intrinsics.areEqual(this.message, messageVO.message);
        }

        @Override
        public final int hashCode() {
            // Folds the hashes with 31 as ((userImageUrl * 31) + userName) * 31 + message; e.g.
            // hashes 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
            return this.message.hashCode() + 
            (this.userImageUrl.hashCode() * 31 + this.userName.hashCode()) * 31;
        }

        @Override
        public final String toString() {
            // Prints the three equality fields, e.g. MessageVO(userImageUrl=u, userName=n,
            // message=...), and leaves attachmentUrl out.
            StringBuilder builder = new StringBuilder().append("MessageVO(userImageUrl=");
            builder.append(this.userImageUrl);
            builder.append(", userName=");
            builder.append(this.userName);
            builder.append(", message=");
            builder.append(this.message);
            builder.append(')');
            return builder.toString();
        }


    }
}
