/*
 * Builds one left-side chat row from the adapter_room_message_left layout and fills it through the
 * MessageRowView setters. The constructor inflates the layout once and keeps the binding and its
 * root. Every later call writes straight into the bound views: avatarImage, userNameText,
 * messageText, dateText and moreButton. The reply show methods only call a ReplyTextFormatter
 * method and draw no preview in this row, and several setters have empty bodies. setMenuListener
 * has to run before setMenuFlags, because setMenuFlags hands the stored moreMenuListener, which is
 * null until then, to MessageMenu.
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

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.AdapterRoomMessageLeftBinding;
import app.ui.UiHelpersKt;
import app.ui2.MessageRowView;
import kotlin.jvm.internal.Intrinsics;

public final class LeftMessageView implements MessageRowView {
    public final Context context;
    /**
     * Set only in the constructor; every setter reads its child views from here.
     */
    public AdapterRoomMessageLeftBinding binding;
    /**
     * Root of the inflated layout, returned by getView so the caller can place the row.
     */
    public final View rootView;
    /**
     * Null until setMenuListener stores a listener; only setMenuFlags reads it.
     */
    public PopupMenu.OnMenuItemClickListener moreMenuListener;

    /**
     * Only parent is null-checked; context is stored as given and used for inflating and for
     * resolving strings.
     */
    public LeftMessageView(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false, so parent only supplies layout parameters and the row is not
        // added to it; the caller attaches getView() itself.
        AdapterRoomMessageLeftBinding inflate = (AdapterRoomMessageLeftBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_room_message_left, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, parent, false)");
        this.binding = inflate;
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.rootView = root;
    }

    @Override
    public void setAvatarUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // The URL string is handed to the drawee view unchanged; this class does no loading of its
        // own.
        binding.avatarImage.setImageURI(url);
    }

    @Override
    public void setOnAvatarClick(OnClickListener onClickListener) {
        binding.avatarImage.setOnClickListener(onClickListener);
    }

    @Override
    public void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The message body, as in the other message views.
        binding.messageText.setText(message);
    }

    /**
     * Image clicks are not wired in this layout; the listener is not kept.
     */
    @Override
    public void setOnImageClick(OnClickListener onClickListener) {
    }

    @Override
    public void setOnUserNameClick(OnClickListener onClickListener) {
        // binding.userNameText is the same view setMessage and setUserNameVisible use, so the name click listener is set
        // on the user name.
        binding.userNameText.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnMenuClick(OnClickListener onClickListener) {
        // binding.moreButton is also the view setMenuButtonVisible toggles and setMenuFlags anchors the menu to.
        binding.moreButton.setOnClickListener(onClickListener);
    }



    @Override
    public void setUserNameVisible(boolean selected) {
        // true shows the name view and false hides it, both through UiHelpersKt.
        if (selected) {
            MaterialTextView userName = binding.userNameText;
            Intrinsics.checkNotNullExpressionValue(userName, "binding.userName");
            UiHelpersKt.show(userName);
        } else {
            MaterialTextView userName = binding.userNameText;
            Intrinsics.checkNotNullExpressionValue(userName, "binding.userName");
            UiHelpersKt.hide(userName);
        }
    }

    @Override
    public void setMenuButtonVisible(boolean highlighted) {
        // true shows the menu button and false hides it; setOnMenuClick and setMenuFlags target
        // this same button either way.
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
            SimpleDraweeView appIconUser = binding.avatarImage;
            Intrinsics.checkNotNullExpressionValue(appIconUser, "binding.appIconUser");
            UiHelpersKt.show(appIconUser);
        } else {
            SimpleDraweeView appIconUser = binding.avatarImage;
            Intrinsics.checkNotNullExpressionValue(appIconUser, "binding.appIconUser");
            UiHelpersKt.hide(appIconUser);
        }
    }

    @Override
    public void showTextReply(String userName, String message) {
        // Only the ReplyTextFormatter check runs; no reply preview is added to this row, unlike in
        // LeftReplyView.
        ReplyTextFormatter.checkUserAndReply(userName, message);
    }

    @Override
    public void showImageReply(String userName, String message, String urlImage) {
        ReplyTextFormatter.checkUserMessageImage(userName, message, urlImage);
    }

    @Override
    public void showGifReply(String userName, String message, String urlImage) {
        ReplyTextFormatter.checkUserMessage(userName, message, urlImage);
    }

    @Override
    public void showLocationReply(String userName, String message, double lat, double lon) {
        // Only userName and message are passed to ReplyTextFormatter; lat and lon go no further.
        ReplyTextFormatter.checkUserAndMessage(userName, message);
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
        // Resets only the name and the avatar; messageText and dateText keep whatever the last
        // call wrote.
        binding.userNameText.setText("");
        binding.avatarImage.setImageURI("");
    }

    /**
     * Replaces the body with the deleted-message string. Both spans run from 0 to length (for a
     * 20-character text, 0..20). SPAN_EXCLUSIVE_INCLUSIVE makes them take text added at the end,
     * but not at the start.
     */
    @Override
    public void showDeletedNotice() {
        EmojiTextView content = binding.messageText;
        Intrinsics.checkNotNullExpressionValue(content, "binding.content");
        // The string is read through the text view's own context rather than the context field.
        String notice = content.getContext().getString(R.string.messageDeletedByUser);
        Intrinsics.checkNotNullExpressionValue(notice, "this.context.getString(R…ing.messageDeletedByUser)");
        SpannableStringBuilder builder = new SpannableStringBuilder(notice);
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(builder);
    }

    @Override
    public void setImage(String url) {

    }

    @Override
    public void setGif(Media gif, String aspectRatio) {
    }

    @Override
    public void setMessageText(String userName) {
        // Only the null check runs; nothing in the row changes.
        Intrinsics.checkNotNullParameter(userName, "userName");
    }

    /**
     * Puts the loading string in the body. hideLoading does not remove it, so it stays until
     * setSenderName or showDeletedNotice writes over it.
     */
    @Override
    public void showLoading() {
        // The string is resolved through the stored context field.
        binding.messageText.setText(context.getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        // Only asks for a new layout pass; the loading text stays in messageText.
        binding.messageText.requestLayout();
    }

    @Override
    public void setTimestamp(long timestamp) {
        // getRelativeTimeSpanString compares the millisecond timestamp with the current time, so a
        // value from 3 minutes ago shows as a span such as "3 minutes ago", and the text does not
        // refresh by itself later.
        binding.dateText.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public void hideTimestamp() {
    }

    @Override
    public void showRecentDate() {
        // Overwrites any relative time that setTimestamp wrote.
        binding.dateText.setText(context.getString(R.string.recentMessageDate));
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void setMenuFlags(int flags) {
        // flags, the more button as anchor and moreMenuListener go to MessageMenu unchanged; if
        // setMenuListener has not run yet, the listener passed is null.
        MessageMenu.INSTANCE.showMessageMenu(flags,
                binding.moreButton,
                moreMenuListener);
    }

    @Override
    public void setOnMapClick(OnClickListener onClickListener) {
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        // Rejects a null listener before storing it for setMenuFlags.
        Intrinsics.checkNotNullParameter(onMenuItemClickListener, "onMenuItemClickListener");
        this.moreMenuListener = onMenuItemClickListener;
    }

}
