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

import androidx.emoji.widget.EmojiTextView;

import app.databinding.AdapterRoomMessageRightBinding;
import app.ui.UiHelpersKt;
import app.ui2.MessageRowView;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;

/**
 * Text message row on AdapterRoomMessageRightBinding. The body, the loading placeholder and the deleted
 * notice all share the content view, so whichever of setMessage, showLoading or showDeletedNotice runs
 * last decides what it shows.
 */
public final class MessageRightHolder implements MessageRowView {
    public final Context context;
    public AdapterRoomMessageRightBinding binding;
    public final View root;
    public PopupMenu.OnMenuItemClickListener menuClickListener;

    public MessageRightHolder(Context context, ViewGroup parent) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = AdapterRoomMessageRightBinding.inflate(inflater, parent, false);
        this.root = this.binding.getRoot();
    }

    @Override
    public void setOnAvatarClick(View.OnClickListener listener) {
        this.binding.appIconUser.setOnClickListener(listener);
    }

    @Override
    public void setOnMenuClick(View.OnClickListener listener) {
        this.binding.moreButton.setOnClickListener(listener);
    }

    @Override
    public void setAvatarUrl(String url) {
        this.binding.appIconUser.setImageURI(url);
    }

    @Override
    public void setMessage(String message) {
        // Writes the message body into content, replacing any placeholder
        // or deleted notice.
        this.binding.contentText.setText(message);
    }

    @Override
    public void setTimestamp(long timestamp) {
        // Relative text computed once from epoch milliseconds. It stays as set until setTimestamp
        // or showRecentDate runs again.
        this.binding.dateText.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public void hideTimestamp() {
    }

    @Override
    public void showRecentDate() {
        // Replaces the relative date with the fixed recentMessageDate string.
        this.binding.dateText.setText(this.context.getString(R.string.recentMessageDate));
    }

    @Override
    public void setOnMapClick(View.OnClickListener listener) {
    }

    @Override
    public void setMessageText(String userName) {
    }

    @Override
    public void showLoading() {
        // The placeholder stays in content until setMessage or showDeletedNotice overwrites it.
        this.binding.contentText.setText(this.context.getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        // Only requests a new layout pass. The placeholder text from showLoading is not cleared
        // here.
        this.binding.contentText.requestLayout();
    }

    @Override
    public void showImageReply(String userName, String message, String imageUrl) {
        MessageRowView.ReplyTextFormatter.checkUserMessageImage(userName, message, imageUrl);
    }

    @Override
    public void showTextReply(String userName, String reply) {
        MessageRowView.ReplyTextFormatter.checkUserAndReply(userName, reply);
    }

    @Override
    public void setGif(Media gif, String message) {
    }

    @Override
    public void clearContent() {
        this.binding.userNameText.setText("");
        // Clears the name and the avatar image; the content text is left as it was.
        this.binding.appIconUser.setImageURI("");
    }

    @Override
    public void showLocationReply(String userName, String message, double latitude, double longitude) {
        MessageRowView.ReplyTextFormatter.checkUserAndMessage(userName, message);
    }

    @Override
    public void setSenderName(String userName) {
        this.binding.userNameText.setText(userName);
    }

    @Override
    public void setImage(String url) {
    }

    @Override
    public void showGifReply(String userName, String message, String imageUrl) {
        MessageRowView.ReplyTextFormatter.checkUserMessage(userName, message, imageUrl);
    }

    @Override
    public void showDeletedNotice() {
        EmojiTextView contentView = this.binding.contentText;
        String text = contentView.getContext().getString(R.string.messageDeletedByUser);
        // Dark grey italic notice in place of the deleted message
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Both spans cover the whole notice from 0 to its length.
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The notice replaces the message body in content. A later setMessage replaces it again.
        contentView.setText(builder);
    }

    @Override
    public void setOnUserNameClick(View.OnClickListener listener) {
        this.binding.userNameText.setOnClickListener(listener);
    }

    @Override
    public void setOnImageClick(View.OnClickListener listener) {
    }

    @Override
    public void setUserNameVisible(boolean highlighted) {
        // userName is visible only while the argument is true.
        if (highlighted) {
            UiHelpersKt.show(this.binding.userNameText);
        } else {
            UiHelpersKt.hide(this.binding.userNameText);
        }

    }

    @Override
    public void setMenuButtonVisible(boolean highlighted) {
        if (highlighted) {
            UiHelpersKt.show(this.binding.moreButton);
        } else {
            UiHelpersKt.hide(this.binding.moreButton);
        }

    }

    @Override
    public void setAvatarVisible(boolean isCompact) {
        // The avatar is shown only when isCompact is true.
        if (isCompact) {
            UiHelpersKt.show(this.binding.appIconUser);
        } else {
            UiHelpersKt.hide(this.binding.appIconUser);
        }

    }

    @Override
    public View getView() {
        return this.root;
    }

    @Override
    public void setMenuFlags(int flags) {
        // Relies on setMenuListener having run first. Otherwise menuClickListener is null here.
        MessageRowView.MessageMenu.INSTANCE.showMessageMenu(flags, this.binding.moreButton, this.menuClickListener);
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.menuClickListener = onMenuItemClickListener;
    }

    @Override
    public void setCoordinates(double latitude, double longitude) {
    }

}
