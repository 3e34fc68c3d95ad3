/*
 * Keeps the list of private chats in step with a stream of list operations and renders each row
 * when the view asks for it. start() turns the current user's uid into that stream and applies
 * each removal, append or replacement to chats, telling the view which position changed. The view
 * then calls getItemCount, bindItem and bindTime by position, and each bind starts name, avatar
 * and media lookups whose observers pile up in disposables until onDestroy releases them. While
 * the screen is resumed, a main-looper handler reposts refreshTask every minute so the view
 * re-renders times, and onPause ends that chain.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;

import app.logging.ErrorLogger;
import app.support.UserImageLoader;
import app.ui2.PrivateChatsView;
import app.ui2.PrivateChatRowView;
import contract.ConversationListContract;
import data.PrivateChatsRepository;
import domain.UserRepository;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import kotlin.jvm.internal.Intrinsics;
import lambdas.RowUserNameConsumer;
import model.ChatInfo;
import model.ListOperation;
import model.Message;
import reflection.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Holds ChatInfo rows whose list indexes are the adapter positions passed to notifyItem* and to
 * the bind methods.
 */
public final class PrivateChatsPresenter implements ConversationListContract {
    /**
     * Supplies the current uid, user names, photo URLs and the default mini image URL used by the
     * binds.
     */
    public final UserRepository userRepository;
    /**
     * Supplies the media URL that bindItem shows for a last message of type 2.
     */
    public final PrivateChatsRepository chatRepository;
    public final PrivateChatsView listView;
    /**
     * One post from onResume becomes a chain, because each run queues this same Runnable again a
     * minute later.
     */
    public final Runnable refreshTask;
    /**
     * Bound to the main looper, so refreshTask always runs on the main thread, whichever thread
     * calls onResume.
     */
    public final Handler handler;
    /**
     * Every bind and subscription adds to this list, and entries are only released together in
     * onDestroy.
     */
    public final ArrayList disposables;
    /**
     * Raw list of ChatInfo; start() keeps it in sync with list operations on the main thread.
     */
    public final ArrayList chats;

    @Override
    public final void onItemClick(int position) {
        // position must lie in 0..getItemCount()-1, or ArrayList.get throws
        // IndexOutOfBoundsException before the view is asked to open anything.
        String userUid = ((ChatInfo) chats.get(position)).userUid;
        listView.openChat(userUid);
    }

    @Override
    public final void bindTime(int position, PrivateChatRowView row) {
        ChatInfo chatInfo = (ChatInfo) chats.get(position);
        // Messages less than 60000 ms (one minute) old show as recent instead of a
        // time. For example, one created 30 s ago is recent, and one created 2 min ago is shown
        // by its creationDate.
        if (chatInfo.lastMessage.creationDate > System.currentTimeMillis() - 60000) {
            row.showRecentDate();
        } else {
            row.setDate(chatInfo.lastMessage.creationDate);
        }
    }

    @Override
    public final void bindItem(int position, PrivateChatRowView row) {
        // Runs again each time the view rebinds a row, and every call adds two more observers to
        // disposables, so their number grows with binds until onDestroy.
        ChatInfo chatInfo = (ChatInfo) chats.get(position);
        // The name shows as loading and the previous avatar is cleared until the lookups answer.
        row.showUserNameLoading();
        // Both lookups answer later, and their observers write into this same row object whenever
        // the answer arrives.
        Single userName = ReflectionHelpers.observeOnSingle(userRepository.getUserName(chatInfo.userUid));
        RowUserNameConsumer nameConsumer = new RowUserNameConsumer(row);
        BiConsumerSingleObserver nameObserver = new BiConsumerSingleObserver<>(nameConsumer);
        userName.subscribe(nameObserver);
        this.disposables.add(nameObserver);
        row.clearUserImage();
        Single userImage = userRepository.getUserPhotoUrl(chatInfo.userUid);
        // If the repository returns a null Single, this throws NullPointerException before the
        // avatar observer is subscribed.
        Objects.requireNonNull(userImage);
        // A user without a picture gets the default one.
        Single mappedImage = ReflectionHelpers.observeOnSingle(userImage.onErrorResumeNext(userRepository.getDefaultMiniImageUrl()));
        ChatInfoCallback imageCallback = new ChatInfoCallback(row);
        BiConsumerSingleObserver imageObserver = new BiConsumerSingleObserver<>(imageCallback);
        mappedImage.subscribe(imageObserver);
        this.disposables.add(imageObserver);
        // Status 1, 2 and 3 each have their own display and skip the per-type content. Any other
        // status renders by message type and then the message value.
        Message lastMessage = chatInfo.lastMessage;
        int status = lastMessage.status;
        if (status != 1) {
            if (status != 2) {
                if (status != 3) {
                    int type = lastMessage.type;
                    if (type != 2) {
                        if (type != 3) {
                            if (type != 5) {
                                // Type 1 and any type other than 2, 3 or 5 take this branch.
                                row.hideAttachment();
                            } else {
                                row.showAttachment();
                                String thumbnail = chatInfo.lastMessage.thumbnail;
                                // A type 5 message without a thumbnail makes checkNotNull throw
                                // NullPointerException, and the bind then stops before the message
                                // text and the time are set.
                                Intrinsics.checkNotNull(thumbnail);
                                row.showGif(thumbnail);
                            }
                        } else {
                            row.showAttachment();
                            Double latitude = chatInfo.lastMessage.latitude;
                            // Type 3 messages must carry both latitude and longitude.
                            Intrinsics.checkNotNull(latitude);
                            double latitudeValue = latitude;
                            Double longitude = chatInfo.lastMessage.longitude;
                            Intrinsics.checkNotNull(longitude);
                            // The boxed longitude is unboxed here, so it must be non-null, as the
                            // check above ensures.
                            row.showMap(latitudeValue, longitude);
                        }
                    } else {
                        row.showAttachment();
                        // Clears the image before the URL lookup, so the row does not keep a
                        // previous value until the new one arrives or if the lookup fails.
                        row.setImage("");
                        // The URL is looked up by chatId together with the last message's key, and
                        // LastMessageImageCallback puts it on the row.
                        ReflectionHelpers.subscribeWithCallback(chatRepository.getMediaUrl(chatInfo.chatId, chatInfo.lastMessage.key), new LastMessageImageCallback(row));
                    }
                    // Only non-deleted messages reach this line, so deleted rows never show the
                    // message value.
                    row.setMessage(chatInfo.lastMessage.value);
                } else {
                    row.showDeletedByCommunity();
                }
            } else {
                row.showDeletedByAdmin();
            }
        } else {
            row.showDeletedByUser();
        }
        // Every branch finishes by rendering the time.
        bindTime(position, row);
    }

    /**
     * view is null-checked before anything else; the two repositories are stored as given.
     */
    public PrivateChatsPresenter(UserRepository userRepository, PrivateChatsRepository chatRepository, PrivateChatsView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.userRepository = userRepository;
        this.chatRepository = chatRepository;
        this.listView = view;
        // Refreshes the shown message times every minute
        refreshTask = new Runnable() {
            @Override
            public final void run() {
                PrivateChatsPresenter.this.listView.refreshTimestamps();
                // Posts this same instance, so handler.removeCallbacks(refreshTask) in onPause
                // matches whichever post is queued.
                PrivateChatsPresenter.this.handler.postDelayed(this, 60000L);
            }
        };
        // Assigned after refreshTask is built. This works because run() reads handler only when it
        // executes, which is after the constructor has finished.
        handler = new Handler(Looper.getMainLooper());
        disposables = new ArrayList<>();
        chats = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        // The positions the view may pass to the bind and click methods run from 0 to this size
        // minus one.
        return chats.size();
    }

    @Override
    public final void onDestroy() {
        // Releases the start() subscription together with every row observer in a single call.
        ReflectionHelpers.disposeAll(disposables);
    }

    @Override
    public final void onPause() {
        // Removes every pending post of refreshTask, which also stops the self-repeating chain.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onResume() {
        // The first refresh comes a minute after resuming, not at once. Resuming twice without a
        // pause queues two chains.
        handler.postDelayed(refreshTask, 60000L);
    }

    @Override
    public final void start() {
        // The current uid is flat-mapped through UserImageLoader(this, 1) into an Observable of
        // ListOperation items. Any failure in that chain ends in onError, and by the Observable
        // contract no further operations arrive after it.
        ReflectionHelpers.observeOnObservable(userRepository.getCurrentUid().flatMapObservable(new UserImageLoader(this, 1))).subscribe(new Observer() {
            @Override
            public final void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                PrivateChatsPresenter.this.listView.showError();
                ErrorLogger.log(e);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
                // Kept so onDestroy can release the subscription along with the row observers.
                PrivateChatsPresenter.this.disposables.add(disposable);
            }

            @Override
            public final void onNext(Object value) {
                // Every item is expected to be a ListOperation; any other type throws
                // ClassCastException here.
                ListOperation operation = (ListOperation) value;
                Intrinsics.checkNotNullParameter(operation, "t");
                // Type 1 removes by chatId, 2 appends at the end, and 3 replaces by chatId. Other
                // types are ignored.
                int type = operation.operation;
                // Counts up to the first row with a matching chatId, or ends at -1 when none
                // matches.
                int index = 0;
                // For example, with chatIds [a, b, c] and a type 1 item for b, the loop stops at
                // 1, row 1 is removed and the view is told position 1, after which c sits at 1.
                if (type == 1) {
                    Iterator iterator = PrivateChatsPresenter.this.chats.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        ChatInfo chatInfo = (ChatInfo) iterator.next();
                        // Only chatId is compared, through Intrinsics.areEqual, which also treats
                        // two nulls as equal, and the first match wins.
                        if (Intrinsics.areEqual(((ChatInfo) operation.item).chatId, chatInfo.chatId)) {
                            break;
                        }
                        index++;
                    }
                    // An unknown chatId leaves the list and the view untouched.
                    if (index > -1) {
                        PrivateChatsPresenter.this.chats.remove(index);
                        PrivateChatsPresenter.this.listView.notifyItemRemoved(index);
                    }
                    return;
                }
                if (type != 2) {
                    if (type == 3) {
                        Iterator iterator = PrivateChatsPresenter.this.chats.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            ChatInfo chatInfo = (ChatInfo) iterator.next();
                            if (Intrinsics.areEqual(((ChatInfo) operation.item).chatId, chatInfo.chatId)) {
                                break;
                            }
                            index++;
                        }
                        if (index > -1) {
                            // The new ChatInfo takes the old one's position, so the row is redrawn
                            // in place and not moved, even when its last message is newer.
                            PrivateChatsPresenter.this.chats.set(index, operation.item);
                            PrivateChatsPresenter.this.listView.notifyItemChanged(index);
                        }
                        return;
                    }
                } else {
                    // No duplicate check is made, so appending a chatId that is already present
                    // gives two rows, and later removals or replacements find only the first of
                    // them.
                    PrivateChatsPresenter.this.chats.add(operation.item);
                    PrivateChatsPresenter presenter = PrivateChatsPresenter.this;
                    // Appended rows always go last, so the inserted position is the new size minus
                    // one.
                    presenter.listView.notifyItemInserted(presenter.chats.size() - 1);
                }
            }

            @Override
            public final void onComplete() {}
        });
    }
}
