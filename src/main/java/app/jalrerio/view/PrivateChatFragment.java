package app.jalrerio.view;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ixvonia.jalrerio.ImageDetailActivity;
import com.ixvonia.jalrerio.R;
import com.google.android.material.snackbar.Snackbar;

import app.logging.ErrorLogger;
import app.presenter.PrivateChatPresenter;
import app.presenter.impl.PrivateChatPresenterImpl;
import app.support.ConfigRepository;
import app.support.ExifImageSource;
import app.ui2.ChatScreen;

/**
 * Private chat screen: adds block/unblock, profile viewing and a sound effect on top of
 * ChatFragment.
 */
public final class PrivateChatFragment extends ChatFragment implements ChatScreen, Toolbar.f_2 {
    public static final PrivateChatFragmentCompanion companion = new PrivateChatFragmentCompanion();

    public PrivateChatPresenter presenter2;

    public MediaPlayer mediaPlayer;

    @Override
    public void l1(Bundle savedInstanceState) {
        super.l1(savedInstanceState);
        final var imageUtils = new com.facebook.imageutils.c_2();
        final var context = H1();
        presenter2 = new PrivateChatPresenterImpl(this, dl.i_2.g(imageUtils), new ErrorLogger(), new ExifImageSource(context), dl.p_2.g(imageUtils), new ConfigRepository(context));
        // The inherited field refers to the same object, so base-class calls and getPresenter2()
        // reach one presenter.
        chatPresenter = getPresenter2();
        final var create = MediaPlayer.create(H1(), R.raw.lip_sound);
        f4.c_2.w(create, "create(requireContext(), R.raw.lip_sound)");
        mediaPlayer = create;
    }

    @Override
    public void y1(View view, Bundle savedInstanceState) {
        f4.c_2.x(view, "view");
        super.y1(view, savedInstanceState);
        getViewDataBinding().toolbar.n(R.menu.toolbar_private_chat_block);
        getViewDataBinding().toolbar.setOnMenuItemClickListener(this);
        getViewDataBinding().unblockButton.setOnClickListener(new ChatInfoClickListener(this));
        // The chat key is the "param1" string; it stays null when E is null.
        String string = null;
        if (E != null) {
            string = E.getString("param1");
        }
        final var presenter2 = getPresenter2();
        f4.c_2.v(string);
        presenter2.loadChat(string);
    }

    /**
     * The OK button finishes the host activity, so this dialog ends the screen.
     */
    public void onStart() {
        final var builder = new ef.b_2(H1(), 0);
        builder.i(R.string.fatalErrorMessage);
        builder.f(R.string.fatalErrorMessage);
        builder.setPositiveButton(android.R.string.ok, new DialogOkListener(this)).e();
    }

    public void onStop() {
        Snackbar.k(getViewDataBinding().H, R.string.blockUserError).m();
    }

    /**
     * Releases the player after the presenter is torn down; a player never created makes this path
     * throw.
     */
    @Override
    public void n1() {
        c0 = true;
        dl.i_2.d(loadSubscription);
        getPresenter().onDestroy();
        final var mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            f4.c_2.J("mMediaPlayer");
            throw null;
        }
        mediaPlayer.release();
    }

    /**
     * Never returns null: an unset presenter ends in a throw.
     */
    public final PrivateChatPresenter getPresenter2() {
        final var presenter = this.presenter2;
        if (presenter != null) {
            return presenter;
        }
        f4.c_2.J("mPrivateChatPresenter");
        throw null;
    }

    /**
     * Returns true only for blockUser, unblockUser and viewProfile; a null item or any other id
     * returns false.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean z = true;
        Integer valueOf = null;
        if (menuItem != null) {
            valueOf = Integer.valueOf(menuItem.getItemId());
        }
        if (valueOf != null && valueOf.intValue() == R.id.blockUser) {
            getPresenter2().blockUser();
        } else if (valueOf != null && valueOf.intValue() == R.id.unblockUser) {
            getPresenter2().unblockUser();
        } else if (valueOf == null || valueOf.intValue() != R.id.viewProfile) {
            z = false;
        } else {
            getPresenter2().viewProfile();
        }
        return z;
    }

    public void openChat(String imageUrl) {
        f4.c_2.x(imageUrl, "url");
        getViewDataBinding().toolbarImage.setImageURI(imageUrl);
    }

    public void showMessage(String userImageUrl, long offsetIntoMinutes, String messageId) {
        f4.c_2.x(userImageUrl, "url");
        f4.c_2.x(messageId, "uid");
        ImageDetailActivity.Companion.start(G1(), userImageUrl, offsetIntoMinutes, messageId);
    }

    /**
     * A call during playback is ignored, so the sound never restarts mid-play.
     */
    public void closeDrawer() {
        final var mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            f4.c_2.J("mMediaPlayer");
            throw null;
        }
        if (mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        mediaPlayer.setOnErrorListener(MediaErrorListener.INSTANCE);
    }

    /**
     * Blocked state: the menu is cleared first so it holds only the unblock items, and all input
     * controls are disabled.
     */
    public void openDrawer() {
        getViewDataBinding().toolbar.getMenu().clear();
        getViewDataBinding().toolbar.n(R.menu.toolbar_private_chat_unblock);
        getViewDataBinding().messageInput.setEnabled(false);
        final var blockedUserView = getViewDataBinding().blockedUserView;
        f4.c_2.w(blockedUserView, "viewDataBinding.blockedUserView");
        blockedUserView.setVisibility(View.VISIBLE);
        getViewDataBinding().sendButton.setEnabled(false);
        getViewDataBinding().messageInputLayout.setEndIconVisible(false);
    }

    /**
     * Exact reverse of openDrawer: block menu back, input enabled, blocked banner hidden.
     */
    public void onCreate() {
        getViewDataBinding().toolbar.getMenu().clear();
        getViewDataBinding().toolbar.n(R.menu.toolbar_private_chat_block);
        getViewDataBinding().messageInput.setEnabled(true);
        final var blockedUserView = getViewDataBinding().blockedUserView;
        f4.c_2.w(blockedUserView, "viewDataBinding.blockedUserView");
        blockedUserView.setVisibility(View.GONE);
        getViewDataBinding().sendButton.setEnabled(true);
        getViewDataBinding().messageInputLayout.setEndIconVisible(true);
    }

    public static final class PrivateChatFragmentCompanion {
    }
}
