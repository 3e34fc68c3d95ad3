package app.chat;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.support.UserProfileRepository;
import com.ixvonia.jalrerio.view.impl.HomeActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import app.jalrerio.view.ChatFragment;
import logging.ErrorLogger;
import model.Message2;
import repository.MessageSender;

import java.util.Map;

import na.d1_2;

public final class ChatActionHandler implements wj.f_2, wj.b_2, sj.d_2, ActivityResultCallback, ec.k_2.b_2 {
    public final Object owner;

    /**
     * Picks a margin from who sent the message and its type; types without an entry give -1.
     */
    @Override
    public Object apply(Object object) {
        Message2 message = (Message2) this.owner;
        String currentUid = (String) object;
        f4.c_2.x(message, "$message");
        f4.c_2.x(currentUid, "currentUid");
        // Own messages get 30 for type 1 and 26 for types 2, 3, 5 and 6.
        boolean ownMessage = f4.c_2.t(currentUid, message.userUid);
        int margin = -1;
        if (ownMessage) {
            int type = message.type;
            if (type != 1) {
                if (type == 2 || type == 3 || type == 5 || type == 6) {
                    margin = 26;
                }
            } else {
                margin = 30;
            }
        } else if (f4.c_2.t(currentUid, "null")) {
            int type = message.type;
            if (type != 1) {
                if (type != 2 && type != 3) {
                    if (type == 5) {
                        margin = 24;
                    } else if (type == 6) {
                        margin = 16;
                    }
                } else {
                    margin = 16;
                }
            } else {
                margin = 20;
            }
        } else {
            // Other senders get 28 for type 1 and 24 for types 2, 3, 5 and 6.
            int type = message.type;
            if (type == 1) {
                margin = 28;
            } else if (type == 2 || type == 3 || type == 5 || type == 6) {
                margin = 24;
            }
        }
        return sj.o_2.g(margin);
    }

    @Override
    public void onActivityResult(Object object) {
        HomeActivity activity = (HomeActivity) this.owner;
        e8.b_2 result = (e8.b_2) object;
        int zero = HomeActivity.ZERO;
        f4.c_2.x(activity, "this$0");
        d8.i_2 response = result.a;
        Integer resultCode = result.b;
        // A missing result code counts as failure, and the error is null when there is no
        // response.
        if (resultCode == null || resultCode.intValue() != -1) {
            activity.getPresenter().onLoginError(response != null ? response.E : null);
        } else {
            activity.getPresenter().onLoginSuccess();
            // After a successful login, other receivers are told through a broadcast with action
            // "login".
            Intent intent = new Intent();
            intent.setAction("login");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public void c(sj.b_2 emitter) {
        String uid = (String) this.owner;
        f4.c_2.x(uid, "$uid");
        // "me" is cached under both the literal key and the signed-in user's uid, so both entries
        // are dropped. With no signed-in user the uid is null.
        if (f4.c_2.t(uid, "me")) {
            gg.r_2 currentUser = FirebaseAuth.getInstance().f;
            String currentUid = currentUser != null ? currentUser.i1() : null;
            Map imageUrlCache = UserProfileRepository.imageUrlCache;
            dl.q.a(imageUrlCache).remove(currentUid);
            imageUrlCache.remove("me");
        } else {
            UserProfileRepository.imageUrlCache.remove(uid);
        }
        ((bk.c_2.a_2) emitter).a();
    }

    @Override
    public void m(Object object, Object object2) {
        ChatFragment fragment = (ChatFragment) this.owner;
        Uri uri = (Uri) object;
        Throwable error = (Throwable) object2;
        int initialPosition = ChatFragment.INITIAL_POSITION;
        f4.c_2.x(fragment, "this$0");
        if (error == null) {
            MessageSender presenter = fragment.getPresenter();
            f4.c_2.w(uri, "uri");
            presenter.sendImage(uri);
        } else {
            // A failed image pick is logged and the user sees a snackbar; nothing is sent.
            ErrorLogger.log(error);
            Snackbar.k(fragment.getViewDataBinding().container, com.ixvonia.jalrerio.R.string.openImageSelectorError).m();
        }
    }

    public ChatActionHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void d(Object object, ec.p_2 flags) {
        d1_2.a_2 listener = (d1_2.a_2) object;
        d1_2.b_2 events = (d1_2.b_2) flags;
        // The events argument is not used; every call notifies the listener.
        listener.d();
    }
}
