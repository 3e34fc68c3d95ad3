/*
 * Base fragment for a chat screen that acts as a passive view of a ChatContract presenter: user
 * input goes to small listener objects built with this fragment, which call the presenter, and the
 * presenter calls back the ChatView methods here to change the list, the input field, the toolbar
 * and the preview area. The lifecycle events onResume, onPause and onDestroy are forwarded to the
 * presenter. The reverse-ordered list, its adapter and the listeners are set up in onViewCreated,
 * so every ChatView method that touches the binding, adapter or layout manager needs the view to
 * exist. The preview area replyContainer holds one preview at a time, replaced through
 * inflatePreview.
 */
package app.jalrerio.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.view.impl.LocationSelectorActivity;
import com.ixvonia.jalrerio.view.impl.SettingsActivity;

import app.chat.ActivityResultHandler;
import app.chat.ChatActionHandler;
import app.chat.ProfileDataCallback;
import app.contract.ChatContract;
import app.databinding.AttachedImageViewBinding;
import app.databinding.AttachedLocationViewBinding;
import app.databinding.FragmentChatBinding;
import app.databinding.AttachedGifViewBinding;
import app.databinding.ViewGifReplyBinding;
import app.databinding.ViewMessageReplyBinding;
import app.databinding.ViewMapReplyBinding;
import app.databinding.ViewImageReplyBinding;
import app.messaging.AdLoaderTask;
import app.ui2.ChatView;
import gun0912.tedimagepicker.builder.TedRxImagePicker;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import reflection.ReflectionHelpers;

/**
 * Base of the room and private chat screens (layout fragment_chat). It shows the presenter's
 * messages newest at the bottom, sends the input, offers the attach menu (picture, GIF,
 * location), and shows the pending attachment or the message being replied to above the input.
 * Subclasses set chatPresenter in onCreate, before the view exists.
 */
public abstract class ChatFragment extends Fragment implements ChatView, AttachMenuDialogFragment.AttachMenuListener {
    public static final int INITIAL_POSITION = 0;
    /**
     * getPresenter returns this without a null check, and onViewCreated, the lifecycle forwards
     * and every listener dereference it.
     */
    public ChatContract chatPresenter;
    /**
     * Assigned in onCreateView and never cleared; methods that use it fail with
     * NullPointerException if called before that.
     */
    public FragmentChatBinding viewDataBinding;
    /**
     * Built in onViewCreated around the presenter; refreshItem, removeItem, insertNewestItem and
     * refreshDates notify it.
     */
    public RoomAdapter adapter;
    /**
     * Built in onViewCreated; insertNewestItem reads its first visible position.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Built in onViewCreated and exposed through getSmoothScroller.
     */
    public SnapToStartScroller smoothScroller;
    /** The image-picker subscription, disposed with the screen. */
    public Disposable loadSubscription;
    /**
     * The open attach menu sheet, set by AttachMenuClickListener and reset to null by
     * closeAttachMenu.
     */
    public AttachMenuDialogFragment bottomSheetFragment;
    /**
     * Registered in onCreate; openLocationPicker launches this one and openUserNameSettings
     * launches nameLauncher.
     */
    public ActivityResultLauncher<Intent> locationLauncher;
    public ActivityResultLauncher<Intent> nameLauncher;

    public final ChatContract getPresenter() {
        return chatPresenter;
    }

    public final FragmentChatBinding getViewDataBinding() {
        return viewDataBinding;
    }

    public final SnapToStartScroller getSmoothScroller() {
        return smoothScroller;
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX requires registerForActivityResult before the fragment is started, so both
        // launchers are created here rather than when a picker opens.
        locationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
        nameLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new app.support.ActivityResultHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat, container, false, null);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // RoomAdapter takes the presenter here, so chatPresenter must already be set when the view
        // is created.
        adapter = new RoomAdapter(getPresenter());
        // Index 0 is the newest message, drawn at the bottom.
        layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true);
        smoothScroller = new SnapToStartScroller(requireContext());
        viewDataBinding.commentsRecycler.setLayoutManager(layoutManager);
        viewDataBinding.commentsRecycler.setAdapter(adapter);
        viewDataBinding.sendButton.setOnClickListener(new SendCommentClickListener(this));
        viewDataBinding.commentEditText.setOnEditorActionListener(new SendEditorActionListener(this));
        // The attach menu opens from the end icon of userNameLayout, which hideAttachButton and
        // showAttachButton toggle.
        viewDataBinding.userNameLayout.setEndIconOnClickListener(new AttachMenuClickListener(this));
        viewDataBinding.scrollToBottomButton.setOnClickListener(new ViewClickListener(this, 0));
        // The progress bar starts hidden; the presenter shows it through showProgress.
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // super runs first here and in onPause and onDestroy, and only then does the presenter
        // hear of the change.
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending image pick is disposed before the presenter is destroyed, so its result no
        // longer reaches ChatActionHandler afterwards.
        ReflectionHelpers.disposeQuietly(loadSubscription);
        getPresenter().onDestroy();
    }

    /** Attach menu: GIF. */
    @Override
    public void onGifClick() {
        getPresenter().onGifClick();
    }

    /** Attach menu: location. */
    @Override
    public void onLocationClick() {
        getPresenter().onLocationClick();
    }

    /** Attach menu: picture from the gallery. */
    @Override
    public void onPictureClick() {
        getPresenter().onPictureClick();
    }

    /** Opens the location picker; its result comes back through ActivityResultHandler kind 1. */
    @Override
    public void openLocationPicker() {
        locationLauncher.launch(new Intent(requireContext(), LocationSelectorActivity.class));
    }

    /** Opens the gallery picker; the picked image goes to the presenter through ChatActionHandler. */
    @Override
    public void openImagePicker() {
        // A repeated tap drops the earlier pick's subscription, so at most one pick is subscribed
        // at a time.
        ReflectionHelpers.disposeQuietly(loadSubscription);
        // The builder gets the context only through a WeakReference, so it does not by itself keep
        // the context reachable.
        TedRxImagePicker.Builder picker = new TedRxImagePicker.Builder(new WeakReference<>(requireContext()));
        // Single.create runs ProfileDataCallback only when subscribed, which happens on the next
        // line.
        Single<Uri> pick = Single.create(new ProfileDataCallback(picker));
        loadSubscription = pick.subscribe(new ChatActionHandler(this));
    }

    /** Opens the GIF picker. */
    @Override
    public void openGifPicker() {
        GiphyDialogFragment dialog = GiphyDialogFragment.Companion.newInstance();
        dialog.setGifSelectionListener(new GifSelectionHandler(this));
        // Shown with the parent fragment manager under the tag gifs; GifSelectionHandler forwards
        // the picked id to the presenter.
        dialog.show(getParentFragmentManager(), "gifs");
    }

    /** Closes the attach menu. */
    @Override
    public void closeAttachMenu() {
        if (bottomSheetFragment != null) {
            // dismissAllowingStateLoss does not throw when the state is already saved; clearing
            // the field makes a second call a no-op.
            bottomSheetFragment.dismissAllowingStateLoss();
            bottomSheetFragment = null;
        }
    }

    /** An empty message is dropped. */
    @Override
    public void clearInput() {
        // Only empties the field; unlike hideKeyboard, this leaves the keyboard open.
        viewDataBinding.commentEditText.setText("");
    }

    @Override
    public void showMessageTooLong() {
        // Each message creates a new long Snackbar on the root view; showSendError and
        // showDeleteError share the unknownError text.
        Snackbar.make(viewDataBinding.getRoot(), R.string.commentTooLongError, Snackbar.LENGTH_LONG).show();
    }

    /** Sending needs a user name first. */
    @Override
    public void showUserNameRequired() {
        Snackbar.make(viewDataBinding.getRoot(), R.string.chooseUserNameMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSendError() {
        Snackbar.make(viewDataBinding.getRoot(), R.string.unknownError, Snackbar.LENGTH_LONG).show();
    }

    /** A message could not be deleted. */
    @Override
    public void showDeleteError() {
        Snackbar.make(viewDataBinding.getRoot(), R.string.unknownError, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void refreshItem(int position) {
        // Positions index the presenter's list, where 0 is the newest message.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void removeItem(int position) {
        adapter.notifyItemRemoved(position);
    }

    /** A new newest message; the list follows it when it was showing the newest one. */
    @Override
    public void insertNewestItem() {
        adapter.notifyItemInserted(0);
        // A first visible position of 0 means the newest row was on screen, so the list follows
        // it: with rows 0 to 7 showing, the new row is scrolled to; with rows 5 to 12 showing, the
        // position stays. A value of -1, nothing visible, also scrolls.
        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
            viewDataBinding.commentsRecycler.scrollToPosition(0);
        }
    }

    /** Refreshes the relative dates of the shown rows. */
    @Override
    public void refreshDates() {
        // The payload reaches onBindViewHolder for every row as a partial rebind; with zero items
        // the range is empty and nothing changes.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "updateDates");
    }

    /** Opens a location message's point in a maps app. */
    @Override
    public void openMap(double latitude, double longitude) {
        // The point is used twice, as the geo target and as the q query: 48.5 and 2.25 give
        // geo:48.5,2.25?q=48.5,2.25.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude)));
    }

    /** Opens a message author's profile. */
    @Override
    public void openProfile(String userUid) {
        // The profile activity is named by a class name string, and the user id travels in the
        // userId extra.
        Intent intent = new Intent().setClassName(requireContext(), "com.ixvonia.jalrerio.view.impl.ProfileDetailActivity");
        startActivity(intent.putExtra("userId", userUid));
    }

    /** Copies a message's text. */
    @Override
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the copy string, and the text replaces whatever the clipboard
        // held.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.copy), text));
    }

    /** Shows when a message was sent. */
    @Override
    public void showMessageTime(long timestamp) {
        // timestamp is in milliseconds, as DateUtils.formatDateTime expects, and both the date and
        // the time are shown.
        Snackbar.make(viewDataBinding.getRoot(), DateUtils.formatDateTime(requireContext(), timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME), Snackbar.LENGTH_LONG).show();
    }

    /** The screen title, e.g. "#news". */
    @Override
    public void showTitle(String text) {
        viewDataBinding.toolbar.setTitle(text);
    }

    /** The chat wallpaper. */
    @Override
    public void showWallpaper(String url) {
        viewDataBinding.background.setImageURI(url);
    }

    @Override
    public void showProgress() {
        viewDataBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        viewDataBinding.progressBar.setVisibility(View.GONE);
    }

    /** After a send: the input is emptied and the keyboard closed. */
    @Override
    public void hideKeyboard() {
        viewDataBinding.commentEditText.setText("");
        InputMethodManager manager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit text's window token selects the window whose keyboard closes; flag 0 asks for
        // no special hide behaviour.
        manager.hideSoftInputFromWindow(viewDataBinding.commentEditText.getWindowToken(), 0);
    }

    /**
     * Opens settings to choose a user name; the result comes back through
     * app.support.ActivityResultHandler.
     */
    @Override
    public void openUserNameSettings() {
        // The createName extra, set to true, goes to SettingsActivity; its result returns through
        // nameLauncher.
        nameLauncher.launch(new Intent(requireContext(), SettingsActivity.class).putExtra("createName", true));
    }

    /** An attachment is pending: the attach menu is hidden until it is sent or removed. */
    @Override
    public void hideAttachButton() {
        viewDataBinding.userNameLayout.setEndIconVisible(false);
        // Focus moves to the input while the attachment waits to be sent.
        viewDataBinding.commentEditText.requestFocus();
    }

    @Override
    public void showAttachButton() {
        viewDataBinding.userNameLayout.setEndIconVisible(true);
    }

    /** Removes the pending attachment's preview. */
    @Override
    public void removeAttachmentPreview() {
        // Clears the whole container, exactly as removeReplyPreview does, so whichever preview is
        // showing is removed.
        viewDataBinding.replyContainer.removeAllViews();
    }

    /** Removes the reply or attachment preview after a send or a cancelled reply. */
    @Override
    public void removeReplyPreview() {
        viewDataBinding.replyContainer.removeAllViews();
    }

    @Override
    public void showImagePreview(Uri uri) {
        // Each preview method replaces the container's content through inflatePreview and wires
        // its own cancel listener.
        AttachedImageViewBinding preview = inflatePreview(R.layout.attached_image_view);
        preview.attachedImage.setImageURI(uri);
        preview.cancelButton.setOnClickListener(new ImageCancelClickListener(this));
    }

    /** The pending GIF, by its Giphy id. */
    @Override
    public void showGifPreview(String gifId) {
        AttachedGifViewBinding preview = inflatePreview(R.layout.attached_gif_view);
        preview.gif.setMediaWithId(gifId);
        preview.cancelButton.setOnClickListener(new GifCancelClickListener(this));
    }

    /** The pending location, with its map drawn once the view is laid out. */
    @Override
    public void showLocationPreview(SavedLocation location) {
        AttachedLocationViewBinding preview = inflatePreview(R.layout.attached_location_view);
        // AttachedMapLoader gets the binding and the location as its first and second values with
        // index 0, which match its casts.
        preview.attachedImage.post(new AttachedMapLoader(preview, location, 0));
        preview.cancelButton.setOnClickListener(new LocationCancelClickListener(this));
    }

    @Override
    public void replyToText(String userName, String message) {
        ViewMessageReplyBinding preview = inflatePreview(R.layout.view_message_reply);
        preview.userName.setText(userName);
        preview.message.setText(message);
        preview.cancelButton.setOnClickListener(new TextReplyCancelClickListener(this));
    }

    @Override
    public void replyToImage(String userName, String imageUrl, String message) {
        ViewImageReplyBinding preview = inflatePreview(R.layout.view_image_reply);
        preview.userName.setText(userName);
        preview.message.setText(message);
        preview.picture.setImageURI(imageUrl);
        preview.cancelButton.setOnClickListener(new ImageReplyCancelClickListener(this));
    }

    @Override
    public void replyToGif(String userName, String gifId, String message) {
        ViewGifReplyBinding preview = inflatePreview(R.layout.view_gif_reply);
        preview.userName.setText(userName);
        preview.message.setText(message);
        preview.gif.setMediaWithId(gifId);
        // The GIF reply's cancel button gets a NavigationClickListener with kind 0, and the
        // location reply's gets a ProfileDetailClickListener with kind 0.
        preview.cancelButton.setOnClickListener(new NavigationClickListener(this, 0));
    }

    @Override
    public void replyToLocation(String userName, double latitude, double longitude, String message) {
        ViewMapReplyBinding preview = inflatePreview(R.layout.view_map_reply);
        preview.userName.setText(userName);
        preview.message.setText(message);
        // Posted, as the location preview is, so ReplyMapLoader runs after the map view is laid
        // out.
        preview.map.post(new ReplyMapLoader(latitude, longitude, preview));
        preview.cancelButton.setOnClickListener(new ProfileDetailClickListener(this, 0));
    }

    /** A native ad for the list. */
    @Override
    public Single<NativeAd> loadNativeAd() {
        // Single.create runs AdLoaderTask once per subscription, so each subscriber starts its own
        // load.
        return Single.create(new AdLoaderTask(this, 2));
    }

    /** Replaces what is shown above the input with the given layout. */
    private <T extends ViewDataBinding> T inflatePreview(int layoutId) {
        // Removing first keeps at most one child in replyContainer; inflating with attachToRoot
        // true adds the new layout to it.
        viewDataBinding.replyContainer.removeAllViews();
        // The binding comes back as the caller's type T, so the layout must match it:
        // attached_image_view must be read as AttachedImageViewBinding, or the assignment throws
        // ClassCastException.
        return ViewDataBinding.inflateInternal(getLayoutInflater(), layoutId, viewDataBinding.replyContainer, true, null);
    }
}
