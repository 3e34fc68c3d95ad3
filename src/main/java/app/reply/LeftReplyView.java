/*
 * Builds one left-side chat row from adapter_room_reply_left, whose replyContainer holds a preview
 * of the message being replied to. Each reply show method inflates a child layout against
 * replyContainer, fills in its name and content, and appends it. setMessageText clears the
 * container first and then adds the deleted-reply layout, and clearContent empties the container.
 * The body text, sender name, avatar, date and more button are plain setters on the root binding.
 * setMenuListener has to come before setMenuFlags, since setMenuFlags passes the stored listener,
 * which is null until then, to MessageMenu.
 */
package app.reply;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.AdapterRoomInnerReplyDeletedBinding;
import app.databinding.AdapterRoomInnerReplyGifBinding;
import app.databinding.AdapterRoomInnerReplyImageBinding;
import app.databinding.AdapterRoomInnerReplyLocationBinding;
import app.databinding.AdapterRoomInnerReplyMessageBinding;
import app.databinding.AdapterRoomReplyLeftBinding;
import app.ui.UiHelpersKt;
import app.ui2.MessageRowView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Message view that draws a nested preview of the replied-to message into replyContainer
 * (binding.replyContainer). Each show method inflates a fresh child layout and appends it to that container.
 */
public final class LeftReplyView implements MessageRowView {
    /**
     * Used by every show method and by showLoading to get an inflater or a string; it is not
     * null-checked.
     */
    public final Context context;
    /**
     * Set once by the constructor; holds replyContainer and the row's own views.
     */
    public AdapterRoomReplyLeftBinding binding;
    /**
     * Returned by getView.
     */
    public final View rootView;
    /**
     * Null until setMenuListener runs; only setMenuFlags reads it.
     */
    public PopupMenu.OnMenuItemClickListener moreMenuListener;

    /**
     * Appends without clearing replyContainer. Only setMessageText and clearContent empty it here, so
     * two show calls in a row leave two previews stacked in the FrameLayout.
     */
    @Override
    public void showTextReply(String userName, String replyMessageValue) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(replyMessageValue, "replyMessageValue");

        LayoutInflater inflater = LayoutInflater.from(context);
        // replyContainer is passed as parent with attachToRoot false, so the child gets that
        // container's layout parameters; the explicit addView below is what puts it on screen.
        AdapterRoomInnerReplyMessageBinding messageBinding = (AdapterRoomInnerReplyMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_inner_reply_message, binding.replyContainer, false, null);
        Intrinsics.checkNotNullExpressionValue(messageBinding, "inflate(inflater, binding.replyContainer, false)");
        // userNameView is this layout's name field; the other reply layouts call it userName.
        messageBinding.userNameView.setText(userName);
        messageBinding.message.setText(replyMessageValue);
        // Appended after any previews already in the container.
        binding.replyContainer.addView(messageBinding.getRoot());
    }

    /**
     * urlImage is not null-checked here, unlike in showImageReply, and goes straight to the GIF view.
     * message is checked but never displayed.
     */
    @Override
    public void showGifReply(String userName, String message, String urlImage) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(message, "message");

        LayoutInflater inflater = LayoutInflater.from(context);
        // Same inflate-then-add steps as showTextReply, using the GIF layout.
        AdapterRoomInnerReplyGifBinding gifBinding = (AdapterRoomInnerReplyGifBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_inner_reply_gif, binding.replyContainer, false, null);
        Intrinsics.checkNotNullExpressionValue(gifBinding, "inflate(inflater, binding.replyContainer, false)");
        gifBinding.userName.setText(userName);
        GPHMediaView view = gifBinding.image;
        Intrinsics.checkNotNullExpressionValue(view, "view.image");
        // urlImage is handed to setMediaWithId, so it is read as a Giphy media id rather than
        // loaded as a URL.
        view.setMediaWithId(urlImage);
        binding.replyContainer.addView(gifBinding.getRoot());
    }

    @Override
    public void showImageReply(String userName, String message, String urlImage) {
        // All three arguments must be non-null, although message is not displayed.
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(urlImage, "urlImage");

        LayoutInflater inflater = LayoutInflater.from(context);
        AdapterRoomInnerReplyImageBinding imageBinding = (AdapterRoomInnerReplyImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_inner_reply_image, binding.replyContainer, false, null);
        Intrinsics.checkNotNullExpressionValue(imageBinding, "inflate(inflater, binding.replyContainer, false)");
        imageBinding.userName.setText(userName);
        // The URL goes to the drawee view unchanged.
        imageBinding.image.setImageURI(urlImage);

        // Appended after any previews already in the container.
        binding.replyContainer.addView(imageBinding.getRoot());
    }

    /**
     * latitude and longitude are used only to build the map URL, with the fixed arguments 300 and
     * 225. message goes into locationBinding.message.
     */
    @Override
    public void showLocationReply(String userName, String message, double latitude, double longitude) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(message, "message");

        LayoutInflater inflater = LayoutInflater.from(context);
        AdapterRoomInnerReplyLocationBinding locationBinding = (AdapterRoomInnerReplyLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_inner_reply_location, binding.replyContainer, false, null);
        Intrinsics.checkNotNullExpressionValue(locationBinding, "inflate(inflater, binding.replyContainer, false)");
        locationBinding.userName.setText(userName);
        // The child is added before its image and message are set; the binding still points at the
        // same views, so the later writes show up inside the container.
        binding.replyContainer.addView(locationBinding.getRoot());

        String url = UiHelpersKt.buildStaticMapUrl(latitude, longitude, 300, 225);
        // The map URL is loaded into the preview's image view like any other image URI.
        locationBinding.image.setImageURI(url);
        locationBinding.message.setText(message);
    }

    @Override
    public void setMessageText(String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        // Unlike the show methods, this clears replyContainer first, so showTextReply followed by
        // setMessageText leaves only the deleted-reply layout in the container.
        binding.replyContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        AdapterRoomInnerReplyDeletedBinding deletedBinding = (AdapterRoomInnerReplyDeletedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_inner_reply_deleted, binding.replyContainer, false, null);
        Intrinsics.checkNotNullExpressionValue(deletedBinding, "inflate(inflater, binding.replyContainer, false)");
        // Only the name is filled in; this call puts no message text in the deleted layout.
        deletedBinding.userName.setText(userName);
        binding.replyContainer.addView(deletedBinding.getRoot());
    }

    /**
     * Only parent is null-checked; context is stored as given and reused by every later inflate.
     */
    public LeftReplyView(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the row is not yet in parent; the caller places getView().
        AdapterRoomReplyLeftBinding inflate = (AdapterRoomReplyLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_reply_left, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        this.binding = inflate;
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.rootView = root;
    }

    @Override
    public void setAvatarUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // In this layout the avatar is appIconUser; the URL is passed on unchanged.
        binding.appIconUser.setImageURI(url);
    }

    @Override
    public void setOnAvatarClick(OnClickListener onClickListener) {
        binding.appIconUser.setOnClickListener(onClickListener);
    }

    @Override
    public void setMessage(String message) {
        // Writes contentText, which is separate from the reply previews in replyContainer.
        Intrinsics.checkNotNullParameter(message, "message");
        // The message body, as in the other message views.
        binding.contentText.setText(message);
    }

    /**
     * Image clicks are not wired; the listener is not kept.
     */
    @Override
    public void setOnImageClick(OnClickListener onClickListener) {
    }

    /**
     * binding.userNameText is also the user-name view, so retry clicks are set on the name.
     */
    @Override
    public void setOnUserNameClick(OnClickListener onClickListener) {
        binding.userNameText.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnMenuClick(OnClickListener onClickListener) {
        // setMenuButtonVisible toggles this same moreButton, and setMenuFlags anchors its menu to
        // it.
        binding.moreButton.setOnClickListener(onClickListener);
    }

    @Override
    public void setUserNameVisible(boolean selected) {
        // true shows the name and false hides it.
        if (selected) {
            MaterialTextView userName = binding.userNameText;
            Intrinsics.checkNotNullExpressionValue(userName, "binding.userNameText");
            UiHelpersKt.show(userName);
        } else {
            MaterialTextView userName = binding.userNameText;
            Intrinsics.checkNotNullExpressionValue(userName, "binding.userNameText");
            UiHelpersKt.hide(userName);
        }
    }

    @Override
    public void setMenuButtonVisible(boolean highlighted) {
        // true shows the more button and false hides it.
        if (highlighted) {
            MaterialButton moreButton = binding.moreButton;
            Intrinsics.checkNotNullExpressionValue(moreButton, "binding.moreButton");
            UiHelpersKt.show(moreButton);
        } else {
            MaterialButton moreButton = binding.moreButton;
            Intrinsics.checkNotNullExpressionValue(moreButton, "binding.moreButton");
            UiHelpersKt.hide(moreButton);
        }
    }

    @Override
    public void setAvatarVisible(boolean compact) {
        // true shows the avatar and false hides it.
        if (compact) {
            SimpleDraweeView appIconUser = binding.appIconUser;
            Intrinsics.checkNotNullExpressionValue(appIconUser, "binding.appIconUser");
            UiHelpersKt.show(appIconUser);
        } else {
            SimpleDraweeView appIconUser = binding.appIconUser;
            Intrinsics.checkNotNullExpressionValue(appIconUser, "binding.appIconUser");
            UiHelpersKt.hide(appIconUser);
        }
    }

    @Override
    public void setCoordinates(double latitude, double longitude) {
    }

    @Override
    public void setSenderName(String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        // The sender's name.
        binding.userNameText.setText(userName);
    }

    @Override
    public void clearContent() {
        // Clears the name and removes every reply preview, but leaves contentText, the avatar and
        // the date as they were.
        binding.userNameText.setText("");
        binding.replyContainer.removeAllViews();
    }

    /**
     * Replaces the body with the deleted-message string in italic. Both spans cover the whole
     * text, exclusive at the start and inclusive at the end.
     */
    @Override
    public void showDeletedNotice() {
        EmojiTextView content = binding.contentText;
        Intrinsics.checkNotNullExpressionValue(content, "binding.contentText");
        // The string comes from the text view's context, not from the context field; any reply
        // previews stay in replyContainer.
        String notice = content.getContext().getString(R.string.messageDeletedByUser);
        Intrinsics.checkNotNullExpressionValue(notice, "this.context.getString(R…ing.messageDeletedByUser)");
        SpannableStringBuilder builder = new SpannableStringBuilder(notice);
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(builder);
    }

    /**
     * This row shows no image of its own; the URL is not used.
     */
    @Override
    public void setImage(String url) {
    }

    @Override
    public void setGif(Media gif, String aspectRatio) {
    }

    @Override
    public void showLoading() {
        // The loading text stays in contentText until setMessage or showDeletedNotice replaces it;
        // hideLoading does not clear it.
        binding.contentText.setText(context.getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        // Only requests a layout pass; the text stays as it is.
        binding.contentText.requestLayout();
    }

    @Override
    public void setTimestamp(long timestamp) {
        // The span is measured from the current time when this is called, so a timestamp one hour
        // old reads as about an hour ago and does not refresh later by itself.
        binding.dateText.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public void hideTimestamp() {
    }

    @Override
    public void showRecentDate() {
        // Replaces any relative time that setTimestamp wrote.
        binding.dateText.setText(context.getString(R.string.recentMessageDate));
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void setOnMapClick(OnClickListener onClickListener) {
    }

    @Override
    public void setMenuFlags(int flags) {
        // flags, moreButton as anchor and moreMenuListener go to MessageMenu unchanged; before
        // setMenuListener runs, the listener passed is null.
        MessageMenu.INSTANCE.showMessageMenu(flags,
                binding.moreButton,
                moreMenuListener);
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        // A null listener is rejected; the one given is kept for the next setMenuFlags call.
        Intrinsics.checkNotNullParameter(onMenuItemClickListener, "onMenuItemClickListener");
        this.moreMenuListener = onMenuItemClickListener;
    }
}
