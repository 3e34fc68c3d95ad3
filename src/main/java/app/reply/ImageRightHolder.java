package app.reply;

import kotlin.text.StringsKt;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import app.databinding.MessageItemLandBinding;
import app.ui.UiHelpersKt;
import app.ui2.GifMessageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Message row built on MessageItemLandBinding. Every setter writes straight into a view of this
 * one layout, and getView returns its root. Several interface calls are no-ops here, and the
 * quote, reply and location calls go to GifMessageView.DefaultImpls.
 */
public final class ImageRightHolder implements GifMessageView {
    public final Context context;
    public MessageItemLandBinding binding;
    public final View root;
    public PopupMenu.OnMenuItemClickListener menuClickListener;

    public ImageRightHolder(Context context, ViewGroup parent) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false means the root is not yet added to parent; parent only supplies the layout
        // params.
        MessageItemLandBinding inflated = MessageItemLandBinding.inflate(inflater, parent, false);
        this.binding = inflated;
        View rootView = inflated.getRoot();
        this.root = rootView;
    }

    @Override
    public void setOnAvatarClick(View.OnClickListener listener) {
        this.binding.appIconUser.setOnClickListener(listener);
    }

    @Override
    public void setOnDeleteClick(View.OnClickListener listener) {
        this.binding.moreButton.setOnClickListener(listener);
    }

    @Override
    public void setAvatarUrl(String url) {
        this.binding.appIconUser.setImageURI(url);
    }

    @Override
    public void setUserName(String message) {
        // Writes into messageValue despite the method name. Visibility follows the same check as
        // the text, so a later call can show the view again after it was hidden.
        if (StringsKt.isBlank(message)) {
            MaterialTextView messageView = this.binding.messageValue;
            UiHelpersKt.hide(messageView);
        } else {
            MaterialTextView messageView = this.binding.messageValue;
            UiHelpersKt.show(messageView);
            this.binding.messageValue.setText(message);
        }

    }

    @Override
    public void setTimestamp(long timestamp) {
        // The relative text, for example "5 minutes ago", is computed once from epoch
        // milliseconds. It does not update until setTimestamp is called again.
        this.binding.appTextDate.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public void hideTimestamp() {
        MaterialTextView helpText = this.binding.helpText;
        UiHelpersKt.hide(helpText);
    }

    @Override
    public void clearGif() {
        // Replaces any relative date set by setTimestamp with the fixed recentMessageDate string.
        this.binding.appTextDate.setText(this.context.getString(R.string.recentMessageDate));
    }

    @Override
    public void setOnMoreClick(View.OnClickListener listener) {
    }

    @Override
    public void setMessageText(String userName) {
    }

    @Override
    public void showTyping() {
        MaterialTextView helpText = this.binding.helpText;
        UiHelpersKt.show(helpText);
        this.binding.helpText.setText(this.context.getString(R.string.loading));
    }

    @Override
    public void hideTyping() {
        MaterialTextView helpText = this.binding.helpText;
        UiHelpersKt.hide(helpText);
    }

    @Override
    public void showQuote(String userName, String message, String imageUrl) {
        GifMessageView.ReplyTextFormatter.checkUserMessageImage(userName, message, imageUrl);
    }

    @Override
    public void showUserReply(String userName, String reply) {
        GifMessageView.ReplyTextFormatter.checkUserAndReply(userName, reply);
    }

    @Override
    public void showGifPreview(Media media, String message) {
    }

    @Override
    public void hideGif() {
        // Reverses hideQuote: the notice in helpText is hidden and the image is made visible
        // again, after the name and image are cleared.
        this.binding.userName.setText("");
        MaterialTextView helpText = this.binding.helpText;
        UiHelpersKt.hide(helpText);
        this.binding.image.setImageURI("");
        SimpleDraweeView image = this.binding.image;
        UiHelpersKt.show(image);
    }

    @Override
    public void showLocationMessage(String userName, String message, double latitude, double longitude) {
        GifMessageView.ReplyTextFormatter.checkUserAndMessage(userName, message);
    }

    @Override
    public void setBody(String userName) {
        this.binding.userName.setText(userName);
    }

    @Override
    public void setQuote(String url) {
        this.binding.image.setImageURI(url);
    }

    @Override
    public void showReplyQuote(String userName, String message, String imageUrl) {
        GifMessageView.ReplyTextFormatter.checkUserMessage(userName, message, imageUrl);
    }

    @Override
    public void hideQuote() {
        MaterialTextView helpText = this.binding.helpText;
        UiHelpersKt.show(helpText);
        MaterialTextView helpTextView = this.binding.helpText;
        String text = helpTextView.getContext().getString(R.string.messageDeletedByUser);
        // Dark grey italic notice in place of the deleted message
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, and both spans cover the whole notice from 0 to
        // its length.
        builder.setSpan(new ForegroundColorSpan(-12303292), 0, text.length(), 34);
        builder.setSpan(new StyleSpan(2), 0, text.length(), 34);
        helpTextView.setText(builder);
        // 4 is View.INVISIBLE, so the image keeps its space in the row while the notice shows.
        this.binding.image.setVisibility(4);
    }

    @Override
    public void setOnRetryClick(View.OnClickListener listener) {
        this.binding.userName.setOnClickListener(listener);
    }

    @Override
    public void setOnReplyClick(View.OnClickListener listener) {
        this.binding.image.setOnClickListener(listener);
    }

    @Override
    public void setSelected(boolean highlighted) {
        MaterialTextView userNameView;
        // Shows userName only when the argument is true; nothing else changes.
        if (highlighted) {
            userNameView = this.binding.userName;
            UiHelpersKt.show(userNameView);
        } else {
            userNameView = this.binding.userName;
            UiHelpersKt.hide(userNameView);
        }

    }

    @Override
    public void setHighlighted(boolean highlighted) {
        MaterialButton button;
        // The more button is visible only while highlighted is true.
        if (highlighted) {
            button = this.binding.moreButton;
            UiHelpersKt.show(button);
        } else {
            button = this.binding.moreButton;
            UiHelpersKt.hide(button);
        }

    }

    @Override
    public void setCompact(boolean isCompact) {
        SimpleDraweeView avatar;
        // The avatar is shown only when isCompact is true and hidden otherwise.
        if (isCompact) {
            avatar = this.binding.appIconUser;
            UiHelpersKt.show(avatar);
        } else {
            avatar = this.binding.appIconUser;
            UiHelpersKt.hide(avatar);
        }

    }

    @Override
    public View getView() {
        return this.root;
    }

    @Override
    public void setMenuFlags(int flags) {
        GifMessageView.MessageMenu menu = GifMessageView.MessageMenu.INSTANCE;
        MaterialButton anchor = this.binding.moreButton;
        // Passes the listener stored by setMenuListener. If that method has not run yet,
        // menuClickListener is still null here.
        menu.showMessageMenu(flags, anchor, this.menuClickListener);
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.menuClickListener = onMenuItemClickListener;
    }

    @Override
    public void setCoordinates(double latitude, double longitude) {
    }

}
