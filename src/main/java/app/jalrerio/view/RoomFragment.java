/*
 * Acts as the RoomView the presenter drives: presenter outcomes arrive as calls here and are shown
 * as snackbars, alert dialogs, a text-entry dialog, or a share or image activity, while toolbar
 * taps go back to the presenter. The calls need an order: onCreate creates the RoomPresenter and
 * also stores it as the inherited chatPresenter. Then onViewCreated inflates the toolbar menu,
 * registers the sign-in launcher and opens the room. roomKey, set in onViewCreated, is read again
 * when the share item is tapped. Both report dialogs are EditTextDialogFragment instances
 * configured through the same argument keys.
 */
package app.jalrerio.view;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.ixvonia.jalrerio.ImageDetailActivity;
import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.contract.RoomContract;

import domain.UserRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.chat.RoomPresenter;

import reflection.ReflectionHelpers;

import app.room.RoomRepository;

import app.support.ConfigRepository;
import app.support.ExifImageSource;

import app.ui.UiHelpersKt;

import app.ui2.RoomView;

/**
 * Room chat screen. It builds a RoomPresenter in onCreate, loads the room named by the "chatIdK"
 * argument in onViewCreated, and handles the room toolbar menu and the report dialogs.
 */
public final class RoomFragment extends ChatFragment implements RoomView, Toolbar.OnMenuItemClickListener {

    public static final Companion Companion = new Companion();
    /**
     * Assigned once in onCreate; read through getRoomPresenter, which throws while it is still
     * null.
     */
    public RoomContract roomPresenter;
    /**
     * Holds the FirebaseUI sign-in registration; startSignIn launches through it, and its result
     * goes to LoginResultCallback.
     */
    public ActivityResultLauncher<Intent> mLoginActivityResultLauncher;
    /**
     * Room id from the "chatIdK" argument, or an empty string when that argument is absent;
     * openRoom and the share item both use it.
     */
    public String roomKey;

    public static final class Companion {
    }

    @Override
    public void shareRoomLink(String roomLink) {
        RoomRepository.checkParameterNotNull(roomLink, "link");
        // Builds an ACTION_SEND text/plain intent and wraps it in a chooser with no title, so the
        // user picks the sharing app each time.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", roomLink);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void setFavorite(Boolean enabled) {
        // Looks up the favorite item in the menu inflated in onViewCreated, so this needs the view
        // to exist.
        MenuItem item = getViewDataBinding().toolbar.getMenu().findItem(R.id.action_favorite_chat);
        // Only Boolean.TRUE counts as favorite; null and FALSE both give the add title and the
        // empty icon. For example, setFavorite(null) shows addToFavorites with ic_favorite_empty.
        int titleRes = RoomRepository.areEqual(enabled, Boolean.TRUE) ? R.string.removeFromFavorites : R.string.addToFavorites;
        item.setTitle(getString(titleRes));
        Context context = requireContext();
        if (RoomRepository.areEqual(enabled, Boolean.TRUE)) {
            item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_favorite_full));
        } else {
            item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_favorite_empty));
        }
    }

    @Override
    public void showLoginError() {
        Snackbar.make(getViewDataBinding().getRoot(), R.string.loginError, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void startSignIn(String email, String termsAndConditions) {
        RoomRepository.checkParameterNotNull(termsAndConditions, "termsAndConditions");
        ActivityResultLauncher<Intent> launcher = this.mLoginActivityResultLauncher;
        // The launcher is assigned only in onViewCreated, so this throws if called before the view
        // is created.
        if (launcher != null) {
            // The email is passed on without a null check; only the terms string is required.
            launcher.launch(UiHelpersKt.createSignInIntent(email, termsAndConditions));
        } else {
            RoomRepository.throwUninitialized("mLoginActivityResultLauncher");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = requireContext();
        // Each collaborator is built from the fragment's context, while RoomRepository is the
        // shared INSTANCE rather than a new object.
        RoomRepository messageDataSource = RoomRepository.INSTANCE;
        UserRepository chatSession = ReflectionHelpers.createUserRepository(context);
        ConfigRepository configRepository = new ConfigRepository(context);
        ExifImageSource exifImageSource = new ExifImageSource(context);
        LocalCountersBufferImpl impl = new LocalCountersBufferImpl(context);
        // roomPresenter must be set before getRoomPresenter runs, so the inherited presenter field gets
        // this same instance.
        roomPresenter = new RoomPresenter(this, messageDataSource, chatSession, configRepository, exifImageSource, impl);
        chatPresenter = getRoomPresenter();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        RoomRepository.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The menu is inflated here, so setFavorite and onMenuItemClick can only find the toolbar
        // items after this point.
        getViewDataBinding().toolbar.inflateMenu(R.menu.toolbar_room_menu);
        getViewDataBinding().toolbar.setOnMenuItemClickListener(this);
        View userImage = getViewDataBinding().userImage;
        RoomRepository.checkNotNullMessage(userImage, "viewDataBinding.userImage");
        // The room screen hides the user image.
        userImage.setVisibility(View.GONE);
        // startSignIn depends on this launcher, so registration has to stay in onViewCreated.
        this.mLoginActivityResultLauncher = registerForActivityResult(new FirebaseAuthUIActivityResultContract(), new LoginResultCallback(this));
        // A missing bundle and a missing "chatIdK" key both end as an empty roomKey, and openRoom
        // is then called with "" rather than skipped.
        BaseBundle arguments = getArguments();
        String roomKey = null;
        if (arguments != null) {
            roomKey = arguments.getString("chatIdK");
        }
        if (roomKey == null) {
            roomKey = "";
        }
        this.roomKey = roomKey;
        // openRoom runs last, after the launcher and roomKey are in place, so presenter callbacks
        // that start sign-in or share the room find them set.
        RoomContract roomPresenter = getRoomPresenter();
        if (this.roomKey != null) {
            roomPresenter.openRoom(this.roomKey);
        } else {
            RoomRepository.throwUninitialized("roomKey");
            throw null;
        }
    }

    @Override
    public void showFavoriteError() {
        Snackbar.make(getViewDataBinding().getRoot(), R.string.addToFavoritesError, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showRoomReportError() {
        Snackbar.make(getViewDataBinding().getRoot(), R.string.reportErrorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showRoomReported() {
        // OK has no listener, so it only closes the notice.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
        builder.setTitle(R.string.roomReported);
        builder.setMessage(R.string.reportSentMessage);
        builder.setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Throws rather than returning null when called before onCreate assigns roomPresenter.
     */
    public final RoomContract getRoomPresenter() {
        // Every presenter access in this class, including from the dialog callbacks, goes through
        // here.
        RoomContract presenter = this.roomPresenter;
        if (presenter != null) {
            return presenter;
        }
        RoomRepository.throwUninitialized("mPresenter");
        throw null;
    }

    @Override
    public void showShareLinkError() {
        Snackbar.make(getViewDataBinding().getRoot(), R.string.unknownError, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showUserReportError() {
        Snackbar.make(getViewDataBinding().getRoot(), R.string.reportErrorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showReportUserDialog() {
        // The user report uses reportRoomMessage as its message text and passes 500 and 5 as the
        // "keyMaxLenght" and "keyLines" arguments, the same values as the room report.
        String title = getString(R.string.reportUser);
        String message = getString(R.string.reportRoomMessage);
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
        reportDialog.setArguments(bundle);
        // Sends the user report unless the entered reason is blank.
        final class ReportReasonCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                String value = (String) o;
                RoomRepository.checkParameterNotNull(value, "value");
                // For example, "  " is blank and sends nothing, while "spam" calls
                // reportMessage("spam"); a blank reason does not call clearReportedMessage either.
                if (!StringsKt.isBlank(value)) {
                    RoomFragment.this.getRoomPresenter().reportMessage(value);
                }
                return Unit.INSTANCE;
            }

            public ReportReasonCallback() {
                super(1);
            }
        }
        // Both callbacks are stored in the dialog's fields before show, so they are in place when
        // the dialog runs.
        reportDialog.onTextEntered = new ReportReasonCallback();
        final class ReportCancelCallback extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Cancelling clears whatever message the presenter had marked for reporting.
                RoomFragment.this.getRoomPresenter().clearReportedMessage();
                return Unit.INSTANCE;
            }

            public ReportCancelCallback() {
                super(0);
            }
        }
        reportDialog.onCancel = new ReportCancelCallback();
        // Not cancelable, so back presses and outside taps do not dismiss it.
        reportDialog.setCancelable(false);
        // Shown on the activity's fragment manager with tag "dialog"; the room report uses
        // "reportDialog".
        reportDialog.show(requireActivity().getSupportFragmentManager(), "dialog");
    }

    @Override
    public void showUserReported() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
        builder.setTitle(R.string.userReported);
        builder.setMessage(R.string.reportSentMessage);
        builder.setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Integer itemId;
        if (menuItem != null) {
            itemId = Integer.valueOf(menuItem.getItemId());
        } else {
            itemId = null;
        }
        // Matches by resource id; a null item or any other id does nothing, yet the method still
        // returns true.
        if (itemId != null && itemId.intValue() == R.id.action_favorite_chat) {
            getRoomPresenter().toggleFavorite();
        } else if (itemId != null && itemId.intValue() == R.id.reportRoom) {
            getRoomPresenter().onReportRoomClick();
        } else if (itemId != null && itemId.intValue() == R.id.shareRoom) {
            RoomContract roomPresenter = getRoomPresenter();
            // Passes the stored room id, not a link, to the presenter's shareRoomLink.
            if (this.roomKey != null) {
                roomPresenter.shareRoomLink(this.roomKey);
            } else {
                RoomRepository.throwUninitialized("roomKey");
                throw null;
            }
        }
        return true;
    }

    @Override
    public void showReportRoomDialog() {
        // Unlike the user report, this dialog sets no onCancel, does no blank check and stays
        // cancelable; the entered text goes straight to reportRoom through
        // ReportDialogClosedCallback.
        String title = getString(R.string.reportRoom);
        String message = getString(R.string.reportRoomMessage);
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
        reportDialog.setArguments(bundle);
        reportDialog.onTextEntered = new ReportDialogClosedCallback(this);
        reportDialog.show(requireActivity().getSupportFragmentManager(), "reportDialog");
    }

    @Override
    public void openImageDetail(String roomUrl, long startTime, String userId) {
        RoomRepository.checkParameterNotNull(roomUrl, "url");
        RoomRepository.checkParameterNotNull(userId, "uid");
        // requireActivity throws if the fragment is detached; otherwise the URL, start time and
        // user id are passed on as given.
        ImageDetailActivity.Companion.start(requireActivity(), roomUrl, startTime, userId);
    }
}
