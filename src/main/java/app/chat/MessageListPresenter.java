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
import lambdas.ViewBiConsumer;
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
public final class MessageListPresenter implements ConversationListContract {
    public final UserRepository repository;
    public final PrivateChatsRepository chatRepository;
    public final PrivateChatsView listView;
    public final Runnable refreshTask;
    public final Handler handler;
    /**
     * Every bind and subscription adds to this list, and entries are only released together in
     * onDestroy.
     */
    public final ArrayList disposables;
    /**
     * Raw list of ChatInfo; start() keeps it in sync with list operations on the main thread.
     */
    public final ArrayList messages;

    @Override
    public final void onItemClick(int position) {
        String userUid = ((ChatInfo) messages.get(position)).userUid;
        listView.openChat(userUid);
    }

    @Override
    public final void bindTime(int position, PrivateChatRowView playbackControls) {
        ChatInfo chatInfo = (ChatInfo) messages.get(position);
        // Messages less than 60000 ms (one minute) old take the skipPrevious branch instead of a
        // time. For example, one created 30 s ago goes there, and one created 2 min ago is shown
        // by its creationDate.
        if (chatInfo.lastMessage.creationDate > System.currentTimeMillis() - 60000) {
            playbackControls.showRecentDate();
        } else {
            playbackControls.setDate(chatInfo.lastMessage.creationDate);
        }
    }

    @Override
    public final void bindItem(int position, PrivateChatRowView playbackControls) {
        ChatInfo chatInfo = (ChatInfo) messages.get(position);
        // The name shows as loading and the previous avatar is cleared until the lookups answer.
        playbackControls.showUserNameLoading();
        ArrayList nameDisposables = this.disposables;
        Single userName = ReflectionHelpers.observeOnSingle(repository.getUserName(chatInfo.userUid));
        ViewBiConsumer nameConsumer = new ViewBiConsumer(playbackControls);
        BiConsumerSingleObserver nameObserver = new BiConsumerSingleObserver<>(nameConsumer);
        userName.subscribe(nameObserver);
        nameDisposables.add(nameObserver);
        playbackControls.clearUserImage();
        ArrayList imageDisposables = this.disposables;
        Single userImage = repository.getUserPhotoUrl(chatInfo.userUid);
        Objects.requireNonNull(userImage);
        // A user without a picture gets the default one.
        Single mappedImage = ReflectionHelpers.observeOnSingle(userImage.onErrorResumeNext(repository.getDefaultMiniImageUrl()));
        ChatInfoCallback imageCallback = new ChatInfoCallback(playbackControls);
        BiConsumerSingleObserver imageObserver = new BiConsumerSingleObserver<>(imageCallback);
        mappedImage.subscribe(imageObserver);
        imageDisposables.add(imageObserver);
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
                                playbackControls.hideAttachment();
                            } else {
                                playbackControls.showAttachment();
                                String thumbnail = chatInfo.lastMessage.thumbnail;
                                Intrinsics.checkNotNull(thumbnail);
                                playbackControls.setArtist(thumbnail);
                            }
                        } else {
                            playbackControls.showAttachment();
                            Double latitude = chatInfo.lastMessage.latitude;
                            // Type 3 messages must carry both latitude and longitude.
                            Intrinsics.checkNotNull(latitude);
                            double latitudeValue = latitude;
                            Double longitude = chatInfo.lastMessage.longitude;
                            Intrinsics.checkNotNull(longitude);
                            playbackControls.setRatio(latitudeValue, longitude);
                        }
                    } else {
                        playbackControls.showAttachment();
                        // Clears the image before the URL lookup, so the row does not keep a
                        // previous value until the new one arrives or if the lookup fails.
                        playbackControls.setImage("");
                        ReflectionHelpers.subscribeWithCallback(chatRepository.getMediaUrl(chatInfo.chatId, chatInfo.lastMessage.key), new LastMessageImageCallback(playbackControls));
                    }
                    playbackControls.setMessage(chatInfo.lastMessage.value);
                } else {
                    playbackControls.showDeletedByCommunity();
                }
            } else {
                playbackControls.showDeletedByAdmin();
            }
        } else {
            playbackControls.showDeletedByUser();
        }
        // Every branch finishes by rendering the time.
        bindTime(position, playbackControls);
    }

    public MessageListPresenter(UserRepository repository, PrivateChatsRepository chatRepository, PrivateChatsView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.repository = repository;
        this.chatRepository = chatRepository;
        this.listView = view;
        // Refreshes the shown message times every minute
        refreshTask = new Runnable() {
            @Override
            public final void run() {
                MessageListPresenter.this.listView.refreshTimestamps();
                MessageListPresenter.this.handler.postDelayed(this, 60000L);
            }
        };
        handler = new Handler(Looper.getMainLooper());
        disposables = new ArrayList<>();
        messages = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }

    @Override
    public final void onDestroy() {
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
        ReflectionHelpers.observeOnObservable(repository.getCurrentUid().flatMapObservable(new UserImageLoader(this, 1))).subscribe(new Observer() {
            @Override
            public final void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                MessageListPresenter.this.listView.showError();
                ErrorLogger.log(e);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
                // Kept so onDestroy can release the subscription along with the row observers.
                MessageListPresenter.this.disposables.add(disposable);
            }

            @Override
            public final void onNext(Object value) {
                ListOperation operation = (ListOperation) value;
                Intrinsics.checkNotNullParameter(operation, "t");
                // Type 1 removes by chatId, 2 appends at the end, and 3 replaces by chatId. Other
                // types are ignored.
                int type = operation.operation;
                // Counts up to the first row with a matching chatId, or ends at -1 when none
                // matches.
                int index = 0;
                if (type == 1) {
                    Iterator iterator = MessageListPresenter.this.messages.iterator();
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
                    // An unknown chatId leaves the list and the view untouched.
                    if (index > -1) {
                        MessageListPresenter.this.messages.remove(index);
                        MessageListPresenter.this.listView.notifyItemRemoved(index);
                    }
                    return;
                }
                if (type != 2) {
                    if (type == 3) {
                        Iterator iterator = MessageListPresenter.this.messages.iterator();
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
                            MessageListPresenter.this.messages.set(index, operation.item);
                            MessageListPresenter.this.listView.notifyItemChanged(index);
                        }
                        return;
                    }
                } else {
                    MessageListPresenter.this.messages.add(operation.item);
                    MessageListPresenter presenter = MessageListPresenter.this;
                    // Appended rows always go last, so the inserted position is the new size minus
                    // one.
                    presenter.listView.notifyItemInserted(presenter.messages.size() - 1);
                }
            }

            @Override
            public final void onComplete() {}
        });
    }
}
