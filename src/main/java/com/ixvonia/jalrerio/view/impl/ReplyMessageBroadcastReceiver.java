/*
 * Turns a notification reply into a sent message. The reply text, chat id and author uid go into
 * ReplyMessageMapper, which runs once the signed-in uid is known; the outcome is only logged.
 */
package com.ixvonia.jalrerio.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import app.jalrerio.view.ReplyMessageMapper;
import app.logging.ErrorLogger;
import app.support.UserProfileRepository;
import data.PrivateChatsRepository;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Sends the text typed into a private-chat notification's reply field as the signed-in user's
 * message. The intent carries the chat id ("chatKey") and the uid of the user who wrote
 * ("title"); the reply comes as the remote input "message".
 */
public final class ReplyMessageBroadcastReceiver extends BroadcastReceiver {
    public PrivateChatsRepository chats;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A fresh repository for each broadcast; the field holds it for the mapper, which gets
        // this receiver.
        chats = new PrivateChatsRepository();
        Bundle input = RemoteInput.getResultsFromIntent(intent);
        // When the intent has no remote input, or no "message" in it, the text passed on is null.
        CharSequence message = input != null ? input.getCharSequence("message") : null;
        ReplyMessageMapper mapper = new ReplyMessageMapper(this, intent.getStringExtra("chatKey"), intent.getStringExtra("title"), message != null ? message.toString() : null);
        // The disposable is dropped, so the send cannot be cancelled; success and failure are only
        // logged.
        new UserProfileRepository().getCurrentUid().flatMapCompletable(mapper).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                ErrorLogger.log("Notification reply sent");
            }

            @Override
            public void onError(Throwable e) {
                ErrorLogger.log(e);
            }
        });
    }
}
