/*
 * Fills one message row for a picture through the MessageRowView calls, with image loading and
 * image taps wired in and the map and GIF calls left empty. helpText carries three things:
 * showLoading writes the loading label there, showDeletedNotice writes the styled deleted notice,
 * and clearContent, hideLoading and hideTimestamp hide it. Whichever of these ran last decides
 * what the row shows. setMenuListener must store the menu listener before setMenuFlags reads it,
 * and reply calls only pass their strings to MessageRowView.ReplyTextFormatter.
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
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.databinding.ViewDataBinding;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.AdapterRoomImageLeftBinding;
import app.ui2.MessageRowView;
import kotlin.text.StringsKt;
import app.ui.UiHelpersKt;

/**
 * Row view for an image message, built from adapter_room_image_left. setImage loads the picture
 * into image, and setOnImageClick listens for taps on it.
 */
public final class ImageRoomItemHolder implements MessageRowView {

    /**
     * Null until setMenuListener runs; setMenuFlags passes the value it finds at that moment.
     */
    public PopupMenu.OnMenuItemClickListener menuClickListener;
    public AdapterRoomImageLeftBinding binding;
    public final Context context;
    /**
     * Root of the inflated layout, returned by getView and attached by the caller.
     */
    public final View root;

    public ImageRoomItemHolder(Context context, ViewGroup parent) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the caller must attach root. The cast depends on this layout
        // generating an AdapterRoomImageLeftBinding.
        binding = (AdapterRoomImageLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_image_left, parent, false, null);
        root = binding.mRoot;
    }

    @Override
    public void showRecentDate() {
        // Shares appTextDate with setTimestamp, so the later call wins.
        binding.appTextDate.setText(context.getString(R.string.recentMessageDate));
    }

    @Override
    public void clearContent() {
        // Resets the row before new content: body emptied, helpText hidden, image source replaced
        // and image shown. showDeletedNotice reverses the helpText and image parts.
        binding.userName.setText("");
        UiHelpersKt.hide(binding.helpText);
        binding.image.setImageURI("");
        UiHelpersKt.show(binding.image);
    }

    @Override
    public void showDeletedNotice() {
        // helpText is shown first because clearContent, hideLoading or hideTimestamp may have
        // hidden it.
        UiHelpersKt.show(binding.helpText);
        MaterialTextView noticeView = binding.helpText;
        String notice = noticeView.getContext().getString(R.string.messageDeletedByUser);
        SpannableStringBuilder builder = new SpannableStringBuilder(notice);
        // Both spans cover the whole notice; EXCLUSIVE_INCLUSIVE carries them onto text added at
        // the end, not at the start.
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        noticeView.setText(builder);
        // INVISIBLE, not GONE, keeps the image's space in the row; clearContent shows it again.
        binding.image.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideTimestamp() {
        // Works on helpText, the view that showLoading and showDeletedNotice fill, so it hides the
        // loading label and the deleted notice alike; appTextDate is untouched.
        UiHelpersKt.hide(binding.helpText);
    }

    @Override
    public void hideLoading() {
        // Hiding helpText here also hides a deleted notice placed there by showDeletedNotice.
        UiHelpersKt.hide(binding.helpText);
    }

    @Override
    public void showTextReply(String userName, String reply) {
        MessageRowView.ReplyTextFormatter.checkUserAndReply(userName, reply);
    }

    @Override
    public void setGif(Media gif, String aspectRatio) {
    }

    @Override
    public void showLocationReply(String userName, String message, double latitude, double longitude) {
        MessageRowView.ReplyTextFormatter.checkUserAndMessage(userName, message);
    }

    @Override
    public void showImageReply(String userName, String message, String urlImage) {
        MessageRowView.ReplyTextFormatter.checkUserMessageImage(userName, message, urlImage);
    }

    @Override
    public void showGifReply(String userName, String message, String urlImage) {
        MessageRowView.ReplyTextFormatter.checkUserMessage(userName, message, urlImage);
    }

    @Override
    public void showLoading() {
        MaterialTextView helpText = binding.helpText;
        // helpText is shown before the text is set, so the loading label appears even after
        // clearContent or hideLoading hid it.
        UiHelpersKt.show(helpText);
        binding.helpText.setText(context.getString(R.string.loading));
    }

    @Override
    public void setImage(String url) {
        // Loads url into image; after showDeletedNotice the image stays invisible until
        // clearContent shows it.
        binding.image.setImageURI(url);
    }

    @Override
    public void setAvatarUrl(String url) {
        binding.appIconUser.setImageURI(url);
    }

    @Override
    public void setSenderName(String userName) {
        // The sender's name. It goes into userName, which setUserNameVisible
        // shows or hides and setOnUserNameClick listens on.
        binding.userName.setText(userName);
    }

    @Override
    public void setAvatarVisible(boolean compact) {
        // true shows the avatar and false hides it.
        if (compact) {
            UiHelpersKt.show(binding.appIconUser);
            return;
        }
        UiHelpersKt.hide(binding.appIconUser);
    }

    @Override
    public void setCoordinates(double latitude, double longitude) {
    }

    @Override
    public void setMenuButtonVisible(boolean highlighted) {
        if (highlighted) {
            UiHelpersKt.show(binding.moreButton);
            return;
        }
        UiHelpersKt.hide(binding.moreButton);
    }

    @Override
    public void setMessageText(String userName) {
    }

    @Override
    public void setOnMapClick(View.OnClickListener onClickListener) {
    }

    @Override
    public void setOnImageClick(View.OnClickListener onClickListener) {
        // The listener stays set while showDeletedNotice keeps image invisible, but an invisible
        // view receives no taps.
        binding.image.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnUserNameClick(View.OnClickListener onClickListener) {
        binding.userName.setOnClickListener(onClickListener);
    }

    @Override
    public void setUserNameVisible(boolean selected) {
        if (selected) {
            UiHelpersKt.show(binding.userName);
            return;
        }
        UiHelpersKt.hide(binding.userName);
    }

    @Override
    public void setTimestamp(long timestamp) {
        // Epoch milliseconds shown relative to now: a value one hour back reads as "1 hour ago".
        binding.appTextDate.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public void setMessage(String message) {
        // Empty or whitespace-only text such as "  " hides messageValue and leaves its old text in
        // place.
        if (StringsKt.isBlank(message)) {
            UiHelpersKt.hide(binding.messageValue);
            return;
        }
        UiHelpersKt.show(binding.messageValue);
        binding.messageValue.setText(message);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void setMenuFlags(int flags) {
        // The listener is passed as it is now; a later setMenuListener does not reach this menu.
        MessageRowView.MessageMenu.INSTANCE.showMessageMenu(flags, binding.moreButton, menuClickListener);
    }

    @Override
    public void setOnAvatarClick(View.OnClickListener onClickListener) {
        binding.appIconUser.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnMenuClick(View.OnClickListener onClickListener) {
        binding.moreButton.setOnClickListener(onClickListener);
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        // Only stores the listener; it takes effect at the next setMenuFlags.
        this.menuClickListener = onMenuItemClickListener;
    }
}
