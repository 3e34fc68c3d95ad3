/*
 * Private chat screen built on ChatFragment. onCreate creates a PrivateChatPresenterImpl, which
 * also serves as the base class's chatPresenter, and loads a sound into a MediaPlayer.
 * onViewCreated adds the block menu, wires the toolbar and the unblock button, and opens the chat
 * for the uid argument. The presenter then drives the screen through the overridden view methods:
 * showBlocked and showUnblocked swap the menu and input state, playIncomingSound plays the sound,
 * and the error methods show a dialog or a snackbar. The player exists only between onCreate and
 * onDestroy.
 */
package app.jalrerio.view;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ixvonia.jalrerio.ImageDetailActivity;
import com.ixvonia.jalrerio.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.chat.PrivateChatPresenterImpl;
import app.contract.PrivateChatPresenter;
import app.repository.SessionStore;
import app.support.ConfigRepository;
import app.support.ExifImageSource;
import app.ui2.PrivateChatView;
import data.PrivateChatsRepository;
import kotlin.jvm.internal.Intrinsics;
import reflection.FirebaseHelpers;

/**
 * Private chat screen: adds block/unblock, profile viewing and a sound effect on top of
 * ChatFragment. The other user's uid comes as the "param1" argument.
 */
public final class PrivateChatFragment extends ChatFragment implements PrivateChatView, Toolbar.OnMenuItemClickListener {
    public static final PrivateChatFragmentCompanion companion = new PrivateChatFragmentCompanion();

    /**
     * Set in onCreate; until then getPrivateChatPresenter throws instead of returning null.
     */
    public PrivateChatPresenter privateChatPresenter;

    /**
     * Created in onCreate and released in onDestroy; playIncomingSound and onDestroy both throw if
     * it is still null.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final var context = requireContext();
        privateChatPresenter = new PrivateChatPresenterImpl(this, new PrivateChatsRepository(), new SessionStore(), new ExifImageSource(context), FirebaseHelpers.createUserRepository(context), new ConfigRepository(context));
        // The inherited field refers to the same object, so base-class calls and getPrivateChatPresenter()
        // reach one presenter.
        chatPresenter = getPrivateChatPresenter();
        // MediaPlayer.create returns a player that is already prepared, so playIncomingSound can
        // call start() directly.
        final var player = MediaPlayer.create(requireContext(), R.raw.lip_sound);
        // create returns null on failure; this check turns that into an immediate exception rather
        // than a later one.
        Intrinsics.checkNotNullExpressionValue(player, "create(requireContext(), R.raw.lip_sound)");
        mediaPlayer = player;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The screen starts with the block menu; showBlocked and showUnblocked swap it later.
        getViewDataBinding().toolbar.inflateMenu(R.menu.toolbar_private_chat_block);
        getViewDataBinding().toolbar.setOnMenuItemClickListener(this);
        getViewDataBinding().unblockUserButton.setOnClickListener(new UnblockClickListener(this));
        // The other user's uid is the "param1" string; it stays null without arguments.
        String receiverUid = null;
        if (getArguments() != null) {
            receiverUid = getArguments().getString("param1");
        }
        final var privateChatPresenter = getPrivateChatPresenter();
        // Throws right away when the argument is missing, before the presenter is asked to open
        // any chat.
        Intrinsics.checkNotNull(receiverUid);
        privateChatPresenter.openChat(receiverUid);
    }

    @Override
    public void showFatalError() {
        final var builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(R.string.fatalErrorMessage);
        builder.setMessage(R.string.fatalErrorMessage);
        // Pressing OK finishes the host activity through DialogOkListener.
        builder.setPositiveButton(android.R.string.ok, new DialogOkListener(this)).show();
    }

    @Override
    public void showBlockError() {
        Snackbar.make(getViewDataBinding().getRoot(), R.string.blockUserError, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final var mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            // Reached only if onCreate never assigned the player; the helper always throws.
            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            throw null;
        }
        // After release the player must not be started again; nothing here clears the field.
        mediaPlayer.release();
    }

    public final PrivateChatPresenter getPrivateChatPresenter() {
        final var presenter = this.privateChatPresenter;
        if (presenter != null) {
            return presenter;
        }
        // This call always throws UninitializedPropertyAccessException, so the throw below is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mPrivateChatPresenter");
        throw null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Starts true and is cleared only for ids other than the three handled ones, so unknown
        // items are reported as not handled.
        boolean handled = true;
        Integer itemId = null;
        // A null item leaves itemId null, which falls through to the not-handled branch.
        if (menuItem != null) {
            itemId = Integer.valueOf(menuItem.getItemId());
        }
        if (itemId != null && itemId.intValue() == R.id.blockUser) {
            getPrivateChatPresenter().blockChat();
        } else if (itemId != null && itemId.intValue() == R.id.unblockUser) {
            getPrivateChatPresenter().unblockChat();
        } else if (itemId == null || itemId.intValue() != R.id.viewProfile) {
            handled = false;
        } else {
            getPrivateChatPresenter().showReceiverProfile();
        }
        return handled;
    }

    @Override
    public void showUserImage(String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "url");
        getViewDataBinding().userImage.setImageURI(imageUrl);
    }

    @Override
    public void openImageDetail(String userImageUrl, long offsetIntoMinutes, String messageId) {
        Intrinsics.checkNotNullParameter(userImageUrl, "url");
        Intrinsics.checkNotNullParameter(messageId, "uid");
        ImageDetailActivity.Companion.start(requireActivity(), userImageUrl, offsetIntoMinutes, messageId);
    }

    @Override
    public void playIncomingSound() {
        final var mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            throw null;
        }
        // A sound that is still playing is not restarted, so several incoming messages in a row
        // give one sound.
        if (mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        // Playback errors go to the shared MediaErrorListener, which logs the code.
        mediaPlayer.setOnErrorListener(MediaErrorListener.INSTANCE);
    }

    @Override
    public void showBlocked() {
        // The menu is cleared first because inflateMenu adds items to the existing menu rather
        // than replacing it.
        getViewDataBinding().toolbar.getMenu().clear();
        getViewDataBinding().toolbar.inflateMenu(R.menu.toolbar_private_chat_unblock);
        // Input, the send button and the end icon are disabled together, so nothing can be typed
        // or sent while the user is blocked.
        getViewDataBinding().commentEditText.setEnabled(false);
        final var blockedUserView = getViewDataBinding().blockedUserView;
        Intrinsics.checkNotNullExpressionValue(blockedUserView, "viewDataBinding.blockedUserView");
        blockedUserView.setVisibility(View.VISIBLE);
        getViewDataBinding().sendButton.setEnabled(false);
        getViewDataBinding().userNameLayout.setEndIconVisible(false);
    }

    /**
     * Exact reverse of showBlocked: block menu back, input enabled, blocked banner hidden.
     */
    @Override
    public void showUnblocked() {
        getViewDataBinding().toolbar.getMenu().clear();
        getViewDataBinding().toolbar.inflateMenu(R.menu.toolbar_private_chat_block);
        getViewDataBinding().commentEditText.setEnabled(true);
        final var blockedUserView = getViewDataBinding().blockedUserView;
        Intrinsics.checkNotNullExpressionValue(blockedUserView, "viewDataBinding.blockedUserView");
        blockedUserView.setVisibility(View.GONE);
        getViewDataBinding().sendButton.setEnabled(true);
        getViewDataBinding().userNameLayout.setEndIconVisible(true);
    }

    public static final class PrivateChatFragmentCompanion {
    }
}
