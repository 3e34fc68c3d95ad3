/*
 * Binds one image message row to a single AdapterRoomImageRightBinding, inflated once in the
 * constructor, and each setter changes only its own views. The helpText view is shared by the
 * loading text, the deleted notice and clearContent, so the last of showLoading, hideLoading,
 * showDeletedNotice or clearContent decides what it shows. Likewise setTimestamp and
 * showRecentDate both write appTextDate. The popup menu needs setMenuListener before setMenuFlags,
 * because setMenuFlags passes whatever listener is stored at that moment.
 */
package app.reply;

import kotlin.text.StringsKt;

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

import app.databinding.AdapterRoomImageRightBinding;
import app.ui.UiHelpersKt;
import app.ui2.MessageRowView;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.google.android.material.textview.MaterialTextView;

/**
 * Message row built on AdapterRoomImageRightBinding. Every setter writes straight into a view of this
 * one layout, and getView returns its root. Several interface calls are no-ops here, and the
 * quote, reply and location calls go to MessageRowView.ReplyTextFormatter.
 */
public final class ImageRightHolder implements MessageRowView {
    /**
     * Used for the loading and recent-date strings. showDeletedNotice reads its string through
     * helpText's own context instead.
     */
    public final Context context;
    public AdapterRoomImageRightBinding binding;
    public final View root;
    /**
     * Null until setMenuListener runs. setMenuFlags reads it at call time, so a listener set
     * afterwards does not reach a menu built earlier.
     */
    public PopupMenu.OnMenuItemClickListener menuClickListener;

    public ImageRightHolder(Context context, ViewGroup parent) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false, parent only supplies layout parameters. The root is not added
        // to it here, and the caller places it through getView.
        this.binding = AdapterRoomImageRightBinding.inflate(inflater, parent, false);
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
        // Writes into messageValue. Visibility follows the same check as
        // the text, so a later call can show the view again after it was hidden.
        if (StringsKt.isBlank(message)) {
            UiHelpersKt.hide(this.binding.messageValue);
        } else {
            UiHelpersKt.show(this.binding.messageValue);
            this.binding.messageValue.setText(message);
        }

    }

    @Override
    public void setTimestamp(long timestamp) {
        // The timestamp is in epoch milliseconds and is compared with the current time once. For
        // example, a value three minutes in the past gives text such as "3 minutes ago", and the
        // text stays like that until this method or showRecentDate runs again.
        this.binding.appTextDate.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public void hideTimestamp() {
        UiHelpersKt.hide(this.binding.helpText);
    }

    @Override
    public void showRecentDate() {
        // Overwrites the same appTextDate that setTimestamp fills, so whichever of the two runs
        // last is shown.
        this.binding.appTextDate.setText(this.context.getString(R.string.recentMessageDate));
    }

    @Override
    public void setOnMapClick(View.OnClickListener listener) {
    }

    @Override
    public void setMessageText(String userName) {
    }

    @Override
    public void showLoading() {
        // helpText is shown before its text is set. Any deleted notice in it is replaced by the
        // loading string.
        UiHelpersKt.show(this.binding.helpText);
        this.binding.helpText.setText(this.context.getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        // Hides the whole helpText view, so a deleted notice shown there is hidden as well.
        UiHelpersKt.hide(this.binding.helpText);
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
        // Reverses showDeletedNotice: the notice in helpText is hidden and the image is made visible
        // again, after the name and image are cleared.
        this.binding.userName.setText("");
        UiHelpersKt.hide(this.binding.helpText);
        // An empty URI clears the image left in this row, and setImage later loads the new one.
        this.binding.image.setImageURI("");
        UiHelpersKt.show(this.binding.image);
    }

    @Override
    public void showLocationReply(String userName, String message, double latitude, double longitude) {
        MessageRowView.ReplyTextFormatter.checkUserAndMessage(userName, message);
    }

    @Override
    public void setSenderName(String userName) {
        this.binding.userName.setText(userName);
    }

    @Override
    public void setImage(String url) {
        this.binding.image.setImageURI(url);
    }

    @Override
    public void showGifReply(String userName, String message, String imageUrl) {
        MessageRowView.ReplyTextFormatter.checkUserMessage(userName, message, imageUrl);
    }

    @Override
    public void showDeletedNotice() {
        UiHelpersKt.show(this.binding.helpText);
        MaterialTextView helpTextView = this.binding.helpText;
        String text = helpTextView.getContext().getString(R.string.messageDeletedByUser);
        // Dark grey italic notice in place of the deleted message
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Both spans cover the whole notice from 0 to its length.
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helpTextView.setText(builder);
        // INVISIBLE, so the image keeps its space in the row while the notice shows.
        this.binding.image.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setOnUserNameClick(View.OnClickListener listener) {
        this.binding.userName.setOnClickListener(listener);
    }

    @Override
    public void setOnImageClick(View.OnClickListener listener) {
        this.binding.image.setOnClickListener(listener);
    }

    @Override
    public void setUserNameVisible(boolean highlighted) {
        // True shows the sender name and false hides it. The text in userName is kept either way.
        if (highlighted) {
            UiHelpersKt.show(this.binding.userName);
        } else {
            UiHelpersKt.hide(this.binding.userName);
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
        // True shows the avatar and false hides it. The image set by setAvatarUrl stays in place.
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
        // Builds the menu for moreButton from flags using the listener stored at this moment,
        // which may still be null if setMenuListener has not run.
        MessageRowView.MessageMenu.INSTANCE.showMessageMenu(flags, this.binding.moreButton, this.menuClickListener);
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        // Only stores the listener. It takes effect the next time setMenuFlags runs.
        this.menuClickListener = onMenuItemClickListener;
    }

    @Override
    public void setCoordinates(double latitude, double longitude) {
    }

}
