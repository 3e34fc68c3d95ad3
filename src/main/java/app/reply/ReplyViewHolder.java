/*
 * Builds and fills one chat row that shows a reply: the right-side reply layout is inflated once,
 * and its sender name, avatar, content text, date and quoted block are then set through the
 * row-view interface. Quoted content lives in nested layouts inside replyContainer. Each one is
 * inflated from the same context and either replaces the container's children (the deleted-quote
 * case) or is added after them. The content text is shared by the message, loading and
 * deleted-notice paths, so whichever of them is called last decides what is shown. The popup menu
 * works in two steps: a listener is stored first and later handed to the menu helper together with
 * the flags.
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
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;
import androidx.emoji.widget.EmojiTextView;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;

import app.databinding.AdapterRoomInnerReplyDeletedBinding;
import app.databinding.AdapterRoomInnerReplyGifBinding;
import app.databinding.AdapterRoomInnerReplyImageBinding;
import app.databinding.AdapterRoomInnerReplyLocationBinding;
import app.databinding.AdapterRoomInnerReplyMessageBinding;
import app.databinding.AdapterRoomReplyRightBinding;
import app.ui.UiHelpersKt;
import app.ui2.MessageRowView;

/**
 * Reply row holder built from the right-side reply layout. Quoted content goes into
 * replyContainer. The show methods append to it, and only setMessageText and clearContent clear it.
 */
public final class ReplyViewHolder implements MessageRowView {
    /**
     * Used to get a LayoutInflater for each nested reply layout and to resolve string resources.
     */
    public final Context context;
    /**
     * Binding of the outer reply layout; every setter works through the views it exposes.
     */
    public AdapterRoomReplyRightBinding binding;
    /**
     * Stays null until setMenuListener runs, and setMenuFlags passes whatever is stored here.
     */
    public PopupMenu.OnMenuItemClickListener menuItemClickListener;
    /**
     * The outer layout's root view, kept so getView can return it.
     */
    public final View root;

    /**
     * Inflates with attachToParent false, so the parent only supplies layout parameters and the
     * view is not added to it here.
     */
    public ReplyViewHolder(Context context, ViewGroup parent) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = (AdapterRoomReplyRightBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_room_reply_right, parent, false, null);
        this.root = this.binding.getRoot();
    }

    @Override
    public void setMessageText(String userName) {
        // Removing the children first leaves the deleted-quote placeholder as the container's only
        // child.
        binding.replyContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without attaching so it takes the container's layout parameters, then added
        // explicitly two lines below.
        AdapterRoomInnerReplyDeletedBinding deletedBinding = (AdapterRoomInnerReplyDeletedBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_room_inner_reply_deleted, binding.replyContainer, false, null);
        deletedBinding.userName.setText(userName);
        binding.replyContainer.addView(deletedBinding.getRoot());
    }

    @Override
    public void showTextReply(String userName, String replyMessageValue) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Passing true attaches the inflated view to replyContainer, so two calls without a clear
        // leave two quoted blocks stacked.
        AdapterRoomInnerReplyMessageBinding messageBinding = (AdapterRoomInnerReplyMessageBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_room_inner_reply_message, binding.replyContainer, true, null);
        messageBinding.userNameView.setText(userName);
        messageBinding.message.setText(replyMessageValue);
    }

    @Override
    public void showImageReply(String userName, String message, String urlImage) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Appends to replyContainer the same way as showTextReply.
        AdapterRoomInnerReplyImageBinding imageBinding = (AdapterRoomInnerReplyImageBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_room_inner_reply_image, binding.replyContainer, true, null);
        imageBinding.userName.setText(userName);
        // The image is loaded straight from the given URL string.
        imageBinding.image.setImageURI(urlImage);
        imageBinding.message.setText(message);
    }

    @Override
    public void showLocationReply(String userName, String message, double latitude, double longitude) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Appends to replyContainer the same way as showTextReply.
        AdapterRoomInnerReplyLocationBinding locationBinding = (AdapterRoomInnerReplyLocationBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_room_inner_reply_location, binding.replyContainer, true, null);
        locationBinding.userName.setText(userName);
        // Turns the coordinates into a static map image URL with the sizes 300 and 225 and shows
        // it in place of a photo.
        String mapUrl = UiHelpersKt.buildStaticMapUrl(latitude, longitude, 300, 225);
        locationBinding.image.setImageURI(mapUrl);
        locationBinding.message.setText(message);
    }

    @Override
    public void setGif(Media gif, String gifId) {
    }

    @Override
    public void showGifReply(String userName, String message, String gifId) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Appends to replyContainer the same way as showTextReply.
        AdapterRoomInnerReplyGifBinding gifBinding = (AdapterRoomInnerReplyGifBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_room_inner_reply_gif, binding.replyContainer, true, null);
        gifBinding.userName.setText(userName);
        // The GIF is resolved from its id alone; the Media object from setGif is not used here.
        gifBinding.image.setMediaWithId(gifId);
        gifBinding.message.setText(message);
    }

    @Override
    public void showLoading() {
        // Overwrites contentText, replacing any message already set there.
        binding.contentText.setText(context.getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        // Only asks for a new layout pass; the loading string stays until setMessage or
        // showDeletedNotice writes contentText again.
        binding.contentText.requestLayout();
    }

    @Override
    public void setOnImageClick(OnClickListener onClickListener) {
    }

    @Override
    public void setOnAvatarClick(OnClickListener onClickListener) {
        binding.appIconUser.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnUserNameClick(OnClickListener onClickListener) {
        binding.userNameText.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnMenuClick(OnClickListener onClickListener) {
        binding.moreButton.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnMapClick(OnClickListener onClickListener) {
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.menuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setMenuFlags(int flags) {
        // Uses the listener captured earlier, so setMenuListener has to be called before this for
        // menu item clicks to reach anyone.
        MessageRowView.MessageMenu.INSTANCE.showMessageMenu(flags, binding.moreButton, this.menuItemClickListener);
    }

    @Override
    public void setMenuButtonVisible(boolean selected) {
        // Visibility of the more button follows the selected flag through the shared show and hide
        // helpers.
        if (selected) {
            UiHelpersKt.show(binding.moreButton);
        } else {
            UiHelpersKt.hide(binding.moreButton);
        }
    }

    @Override
    public void setUserNameVisible(boolean visible) {
        if (visible) {
            UiHelpersKt.show(binding.userNameText);
        } else {
            UiHelpersKt.hide(binding.userNameText);
        }
    }

    @Override
    public void setSenderName(String userName) {
        // Writes to the user name view; setMessage writes to content instead.
        binding.userNameText.setText(userName);
    }

    @Override
    public void setAvatarVisible(boolean visible) {
        if (visible) {
            UiHelpersKt.show(binding.appIconUser);
        } else {
            UiHelpersKt.hide(binding.appIconUser);
        }
    }

    @Override
    public void setMessage(String message) {
        binding.contentText.setText(message);
    }

    @Override
    public void setAvatarUrl(String url) {
        binding.appIconUser.setImageURI(url);
    }

    @Override
    public void setTimestamp(long timestamp) {
        // The timestamp is in milliseconds since the epoch and is shown relative to now, such as a
        // time one hour earlier rendering as an hour-ago phrase.
        binding.dateText.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public void clearContent() {
        // Only the name and the quoted block are reset; content text, date and avatar keep their
        // old values until set again.
        binding.userNameText.setText("");
        binding.replyContainer.removeAllViews();
    }

    @Override
    public void hideTimestamp() {
    }

    @Override
    public void showDeletedNotice() {
        EmojiTextView view = binding.contentText;
        String text = view.getContext().getString(R.string.messageDeletedByUser);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Both spans cover the whole string, from 0 to its length; EXCLUSIVE_INCLUSIVE means text
        // appended at the end would also take the dark gray colour and italics.
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(builder);
    }

    @Override
    public void setCoordinates(double latitude, double longitude) {
    }

    @Override
    public void setImage(String quote) {
    }

    @Override
    public void showRecentDate() {
        // Replaces any relative time from setTimestamp with a fixed string resource.
        binding.dateText.setText(context.getString(R.string.recentMessageDate));
    }

    @Override
    public View getView() {
        return this.root;
    }
}
