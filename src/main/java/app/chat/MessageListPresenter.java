package app.chat;

import android.os.Handler;
import android.os.Looper;

import app.support.UserImageLoader;
import app.ui2.NumericSettings;
import app.ui2.PlaybackControls;
import contract.ConversationListContract;
import lambdas.PresenterFunction;
import lambdas.ViewBiConsumer;
import logging.ErrorLogger;
import model.ChatInfo;
import model.ListOperation;
import model.Message2;
import reflection.ReflectionHelpers;
import repository.ChatRepository;
import repository.ChatSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Holds ChatInfo rows whose list indexes are the adapter positions passed to notifyItem* and to
 * the bind methods.
 */
public final class MessageListPresenter implements ConversationListContract {
    public final ChatSession repository;
    public final ChatRepository chatRepository;
    public final NumericSettings listView;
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
        listView.setHint(userUid);
    }

    @Override
    public final void bindTime(int position, PlaybackControls playbackControls) {
        ChatInfo chatInfo = (ChatInfo) messages.get(position);
        // Messages less than 60000 ms (one minute) old take the skipPrevious branch instead of a
        // time. For example, one created 30 s ago goes there, and one created 2 min ago is shown
        // by its creationDate.
        if (chatInfo.lastMessage.creationDate > System.currentTimeMillis() - 60000) {
            playbackControls.skipPrevious();
        } else {
            playbackControls.seekTo(chatInfo.lastMessage.creationDate);
        }
    }

    @Override
    public final void bindItem(int position, PlaybackControls playbackControls) {
        ChatInfo chatInfo = (ChatInfo) messages.get(position);
        // The controls are shown before the name request and hidden after it is subscribed, so
        // they stay visible only if the name arrives synchronously.
        playbackControls.showControls();
        ArrayList nameDisposables = this.disposables;
        sj.o_2 userName = ReflectionHelpers.observeOnMaybe(repository.getUserName(chatInfo.userUid));
        ViewBiConsumer nameConsumer = new ViewBiConsumer(playbackControls, 2);
        ak.c_2 nameObserver = new ak.c_2<>(nameConsumer);
        userName.a(nameObserver);
        nameDisposables.add(nameObserver);
        playbackControls.hideControls();
        ArrayList imageDisposables = this.disposables;
        sj.o_2 userImage = repository.getUserImage(chatInfo.userUid);
        PresenterFunction imageMapper = new PresenterFunction(this, 1);
        Objects.requireNonNull(userImage);
        sj.o_2 mappedImage = ReflectionHelpers.observeOnMaybe(new gk.j_2<>(userImage, imageMapper));
        ChatInfoCallback imageCallback = new ChatInfoCallback(playbackControls);
        ak.c_2 imageObserver = new ak.c_2<>(imageCallback);
        mappedImage.a(imageObserver);
        imageDisposables.add(imageObserver);
        // Status 1, 2 and 3 each have their own display and skip the per-type content. Any other
        // status renders by message type and then the message value.
        Message2 lastMessage = chatInfo.lastMessage;
        int status = lastMessage.status;
        if (status != 1) {
            if (status != 2) {
                if (status != 3) {
                    int type = lastMessage.type;
                    if (type != 2) {
                        if (type != 3) {
                            if (type != 5) {
                                // Type 1 and any type other than 2, 3 or 5 take this branch.
                                playbackControls.pause();
                            } else {
                                playbackControls.stop();
                                String thumbnail = chatInfo.lastMessage.thumbnail;
                                f4.c_2.v(thumbnail);
                                playbackControls.setArtist(thumbnail);
                            }
                        } else {
                            playbackControls.stop();
                            Double latitude = chatInfo.lastMessage.latitude;
                            // Type 3 messages must carry both latitude and longitude.
                            f4.c_2.v(latitude);
                            double latitudeValue = latitude;
                            Double longitude = chatInfo.lastMessage.longitude;
                            f4.c_2.v(longitude);
                            playbackControls.setRatio(latitudeValue, longitude);
                        }
                    } else {
                        playbackControls.stop();
                        // Clears the cover before the URL lookup, so the row does not keep a
                        // previous value until the new one arrives or if the lookup fails.
                        playbackControls.setCoverUrl("");
                        ReflectionHelpers.blockingFirst(chatRepository.getImageUrl(chatInfo.chatId, chatInfo.lastMessage.key), new MessageTextCallback(playbackControls));
                    }
                    playbackControls.showError(chatInfo.lastMessage.value);
                } else {
                    playbackControls.seekToStart();
                }
            } else {
                playbackControls.toggleRepeat();
            }
        } else {
            playbackControls.skipNext();
        }
        // Every branch finishes by rendering the time.
        bindTime(position, playbackControls);
    }

    public MessageListPresenter(ChatSession repository, ChatRepository chatRepository, NumericSettings view) {
        f4.c_2.x(view, "view");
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
        ReflectionHelpers.observeOnFlowable(repository.getCurrentUid().f(new UserImageLoader(this, 1))).c(new sj.m_2() {
            @Override
            public final void b(Throwable e) {
                f4.c_2.x(e, "e");
                MessageListPresenter.this.listView.showError();
                ErrorLogger.log(e);
            }

            @Override
            public final void d(uj.b_2 disposable) {
                f4.c_2.x(disposable, "d");
                // Kept so onDestroy can release the subscription along with the row observers.
                MessageListPresenter.this.disposables.add(disposable);
            }

            @Override
            public final void h(Object value) {
                ListOperation operation = (ListOperation) value;
                f4.c_2.x(operation, "t");
                // Type 1 removes by chatId, 2 appends at the end, and 3 replaces by chatId. Other
                // types are ignored.
                int type = operation.type;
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
                        if (f4.c_2.t(((ChatInfo) operation.item).chatId, chatInfo.chatId)) {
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
                            if (f4.c_2.t(((ChatInfo) operation.item).chatId, chatInfo.chatId)) {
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
            public final void a() {}
        });
    }
}
