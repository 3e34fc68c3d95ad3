package app.jalrerio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import callbacks.Action0;
import callbacks.Action1;

import com.ixvonia.jalrerio.ImageDetailActivity;
import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;
import com.google.android.material.snackbar.Snackbar;

import compat.ContextResources;

import contracts.RoomContract;

import core.NoResult;

import data.ChatSession;
import data.MessageDataSource;

import dialogs.AlertDialogBuilder;

import login.LoginContract;
import login.LoginResultCallback;

import app.chat.RoomPresenter;

import reflection.FirebaseHelpers;
import reflection.LambdaBase;

import app.room.RoomRepository;

import sources.DataSourceFactory;

import app.support.ConfigRepository;
import app.support.ExifImageSource;

import text.StringUtils;

import app.ui.UiHelpersKt;

import app.ui2.FilterableChatScreen;

/**
 * Room chat screen. It builds a RoomPresenter in l1, loads the room named by the "chatIdK"
 * argument in y1, and handles the room toolbar menu and the report dialogs.
 */
public final class RoomFragment extends ChatFragment implements FilterableChatScreen, Toolbar.f_2 {

    public static final Companion Companion = new Companion();
    public RoomContract presenter3;
    public androidx.fragment.app.p_2 mLoginActivityResultLauncher;
    public String roomKey;

    public static final class Companion {
    }

    @Override
    public void setFilterText(String roomLink) {
        RoomRepository.checkParameterNotNull(roomLink, "link");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", roomLink);
        intent.setType("text/plain");
        P1(Intent.createChooser(intent, null));
    }

    @Override
    public void setFilterEnabled(Boolean enabled) {
        MenuItem item = getViewDataBinding().toolbar.getMenu().findItem(R.id.action_favorite_chat);
        // Only Boolean.TRUE counts as favorite; both null and FALSE show the "add" title and the
        // empty icon.
        int titleRes = RoomRepository.equalsNullable(enabled, Boolean.TRUE) ? R.string.removeFromFavorites : R.string.addToFavorites;
        item.setTitle(Y0(titleRes));
        Context context = H1();
        Object lock = ContextResources.LOCK;
        if (RoomRepository.equalsNullable(enabled, Boolean.TRUE)) {
            item.setIcon(ContextResources.Drawables.getDrawable(context, R.drawable.ic_favorite_full));
        } else {
            item.setIcon(ContextResources.Drawables.getDrawable(context, R.drawable.ic_favorite_empty));
        }
    }

    @Override
    public void clearFilter() {
        Snackbar.k(getViewDataBinding().H, R.string.loginError).m();
    }

    @Override
    public void setFilterRange(String email, String termsAndConditions) {
        // email is not null-checked and goes straight into createSignInIntent.
        RoomRepository.checkParameterNotNull(termsAndConditions, "termsAndConditions");
        androidx.fragment.app.p_2 launcher = this.mLoginActivityResultLauncher;
        // The launcher is assigned only in y1, so this throws if called before the view is
        // created.
        if (launcher != null) {
            launcher.a(UiHelpersKt.createSignInIntent(email, termsAndConditions));
        } else {
            RoomRepository.throwUninitialized("mLoginActivityResultLauncher");
            throw null;
        }
    }

    @Override
    public final void l1(Bundle bundle) {
        super.l1(bundle);
        Context context = H1();
        com.facebook.imageutils.c_2 provider = new com.facebook.imageutils.c_2();
        MessageDataSource messageDataSource = DataSourceFactory.createMessageDataSource(provider);
        ChatSession chatSession = FirebaseHelpers.createDecoder(provider);
        ConfigRepository configRepository = new ConfigRepository(context);
        ExifImageSource exifImageSource = new ExifImageSource(context);
        LocalCountersBufferImpl impl = new LocalCountersBufferImpl(context);
        // presenter3 must be set before getPresenter3 runs, so the inherited presenter field gets
        // this same instance.
        presenter3 = new RoomPresenter(this, messageDataSource, chatSession, configRepository, exifImageSource, impl);
        presenter = getPresenter3();
    }

    @Override
    public final void y1(View view, Bundle bundle) {
        RoomRepository.checkParameterNotNull(view, "view");
        super.y1(view, bundle);
        getViewDataBinding().toolbar.n(R.menu.toolbar_room_menu);
        getViewDataBinding().toolbar.setOnMenuItemClickListener(this);
        View userImage = getViewDataBinding().userImage;
        RoomRepository.checkNotNullMessage(userImage, "viewDataBinding.userImage");
        // 8 is View.GONE; the room screen hides the user image.
        userImage.setVisibility(8);
        // setFilterRange depends on this launcher, so registration has to stay in y1.
        this.mLoginActivityResultLauncher = (androidx.fragment.app.p_2) F1(new LoginContract(), new LoginResultCallback(this));
        BaseBundle arguments = E;
        String str = null;
        if (arguments != null) {
            str = arguments.getString("chatIdK");
        }
        // A missing bundle or key becomes an empty key, so roomKey is never null here and loadRoom
        // always runs.
        if (str == null) {
            str = "";
        }
        this.roomKey = str;
        RoomContract presenter3 = getPresenter3();
        String str2 = this.roomKey;
        if (str2 != null) {
            presenter3.loadRoom(str2);
        } else {
            RoomRepository.throwUninitialized("roomKey");
            throw null;
        }
    }

    @Override
    public void showFavoriteError() {
        Snackbar.k(getViewDataBinding().H, R.string.addToFavoritesError).m();
    }

    @Override
    public void applyFilter() {
        Snackbar.k(getViewDataBinding().H, R.string.reportErrorMessage).m();
    }

    @Override
    public void resetFilter() {
        AlertDialogBuilder builder = new AlertDialogBuilder(H1(), 0);
        builder.setTitleResource(R.string.roomReported);
        builder.setMessageResource(R.string.reportSentMessage);
        builder.setPositiveButton(android.R.string.ok, null).showDialog();
    }

    /**
     * Throws rather than returning null when called before l1 assigns presenter3.
     */
    public final RoomContract getPresenter3() {
        RoomContract presenter = this.presenter3;
        if (presenter != null) {
            return presenter;
        }
        RoomRepository.throwUninitialized("mPresenter");
        throw null;
    }

    @Override
    public void openFilter() {
        Snackbar.k(getViewDataBinding().H, R.string.unknownError).m();
    }

    @Override
    public void showFilter() {
        Snackbar.k(getViewDataBinding().H, R.string.reportErrorMessage).m();
    }

    @Override
    public void toggleFilter() {
        String title = Y0(R.string.reportUser);
        String message = Y0(R.string.reportRoomMessage);
        EditTextDialogFragment reportDialog = new EditTextDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("hint", null);
        bundle.putString("editText", null);
        bundle.putString("positiveButton", null);
        // Same argument layout as showReportRoomDialog. The reason is limited to 500 characters
        // over 5 lines; only the title, callbacks and tag differ.
        bundle.putInt("keyMaxLenght", 500);
        bundle.putInt("keyLines", 5);
        bundle.putString("keyDigits", null);
        reportDialog.L1(bundle);
        // Sends the user report unless the entered reason is blank.
        final class ReportReasonCallback extends LambdaBase implements Action1 {
            @Override
            public final Object invoke(Object o) {
                String value = (String) o;
                RoomRepository.checkParameterNotNull(value, "value");
                // A blank reason sends nothing and does not call cancelUserReport either.
                if (!StringUtils.isBlank(value)) {
                    RoomFragment.this.getPresenter3().reportUser(value);
                }
                return NoResult.INSTANCE;
            }

            public ReportReasonCallback() {
                super(1);
            }
        }
        reportDialog.onConfirm = new ReportReasonCallback();
        final class ReportCancelCallback extends LambdaBase implements Action0 {
            @Override
            public final Object invoke() {
                RoomFragment.this.getPresenter3().cancelUserReport();
                return NoResult.INSTANCE;
            }

            public ReportCancelCallback() {
                super(0);
            }
        }
        reportDialog.onCancel = new ReportCancelCallback();
        reportDialog.A0 = false;
        // The non-cancelable flag is set only if F0 already holds a dialog.
        Dialog dialog = reportDialog.F0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        reportDialog.W1(G1().V0(), "dialog");
    }

    @Override
    public void saveFilter() {
        AlertDialogBuilder builder = new AlertDialogBuilder(H1(), 0);
        builder.setTitleResource(R.string.userReported);
        builder.setMessageResource(R.string.reportSentMessage);
        builder.setPositiveButton(android.R.string.ok, null).showDialog();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Integer valueOf;
        if (menuItem != null) {
            valueOf = Integer.valueOf(menuItem.getItemId());
        } else {
            valueOf = null;
        }
        if (valueOf != null && valueOf.intValue() == R.id.action_favorite_chat) {
            getPresenter3().toggleFavorite();
        } else if (valueOf != null && valueOf.intValue() == R.id.reportRoom) {
            getPresenter3().requestRoomReport();
        } else if (valueOf != null && valueOf.intValue() == R.id.shareRoom) {
            RoomContract presenter3 = getPresenter3();
            String str = this.roomKey;
            if (str != null) {
                presenter3.shareRoom(str);
            } else {
                RoomRepository.throwUninitialized("roomKey");
                throw null;
            }
        }
        return true;
    }

    @Override
    public void showReportRoomDialog() {
        String title = Y0(R.string.reportRoom);
        String message = Y0(R.string.reportRoomMessage);
        EditTextDialogFragment reportDialog = new EditTextDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("hint", null);
        bundle.putString("editText", null);
        bundle.putString("positiveButton", null);
        bundle.putInt("keyMaxLenght", 500);
        bundle.putInt("keyLines", 5);
        bundle.putString("keyDigits", null);
        reportDialog.L1(bundle);
        // Confirm reports the room. No cancel callback is set, unlike the user report dialog.
        reportDialog.onConfirm = new ReportDialogClosedCallback(this);
        reportDialog.W1(G1().V0(), "reportDialog");
    }

    @Override
    public void showMessage(String roomUrl, long startTime, String userId) {
        // url and uid must be non-null; they are passed with startTime to the image detail screen.
        RoomRepository.checkParameterNotNull(roomUrl, "url");
        RoomRepository.checkParameterNotNull(userId, "uid");
        ImageDetailActivity.Companion.start(G1(), roomUrl, startTime, userId);
    }
}
