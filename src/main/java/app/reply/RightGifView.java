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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GifView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.AdapterRoomGifRightBinding;
import app.ui.UiHelpersKt;
import app.ui2.MessageRowView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * GIF message view for the right side. The body text, the GIF image (binding.gifView) and the help text
 * that stands in for it all live in one ConstraintLayout (binding.rootLayout).
 */
public final class RightGifView implements MessageRowView {
    public final Context context;
    public AdapterRoomGifRightBinding binding;
    public final View rootView;
    public PopupMenu.OnMenuItemClickListener moreMenuListener;

    @Override
    public void setImage(String url) {

    }

    @Override
    public void showTextReply(String userName, String replyMessage) {
        ReplyTextFormatter.checkUserAndReply(userName, replyMessage);
    }

    @Override
    public void showGifReply(String userName, String message, String urlImage) {
        ReplyTextFormatter.checkUserMessage(userName, message, urlImage);
    }

    @Override
    public void showImageReply(String userName, String message, String urlImage) {
        ReplyTextFormatter.checkUserMessageImage(userName, message, urlImage);
    }

    @Override
    public void showLocationReply(String userName, String message, double lat, double lon) {
        ReplyTextFormatter.checkUserAndMessage(userName, message);
    }

    @Override
    public void setMessageText(String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");

    }

    public RightGifView(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        AdapterRoomGifRightBinding inflate = (AdapterRoomGifRightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_gif_right, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, parent, false)");
        this.binding = inflate;
        View view = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        this.rootView = view;
    }

    @Override
    public void setAvatarUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        binding.appIconUser.setImageURI(url);
    }

    @Override
    public void setOnAvatarClick(OnClickListener onClickListener) {
        binding.appIconUser.setOnClickListener(onClickListener);
    }

    /**
     * isBlank treats empty and whitespace-only input alike. Both "" and "  " hide messageValue
     * without clearing its old text, while " hi " is shown exactly as given.
     */
    // The message body, as in the other message views.
    @Override
    public void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (StringsKt.isBlank(message)) {
            MaterialTextView messageValue = binding.messageValue;
            Intrinsics.checkNotNullExpressionValue(messageValue, "binding.messageValue");
            UiHelpersKt.hide(messageValue);
        } else {
            MaterialTextView messageValue = binding.messageValue;
            Intrinsics.checkNotNullExpressionValue(messageValue, "binding.messageValue");
            UiHelpersKt.show(messageValue);
            binding.messageValue.setText(message);
        }
    }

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
        binding.moreButton.setOnClickListener(onClickListener);
    }

    @Override
    public void setUserNameVisible(boolean selected) {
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

    // The sender's name.
    @Override
    public void setSenderName(String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        binding.userNameText.setText(userName);
    }

    /**
     * Undoes showDeletedNotice: the image becomes VISIBLE again and the help text GONE. Both the help text
     * and the user name are then emptied.
     */
    @Override
    public void clearContent() {
        View image = binding.gifView;
        Intrinsics.checkNotNullExpressionValue(image, "binding.image");
        image.setVisibility(View.VISIBLE);
        MaterialTextView helpText = binding.helpText;
        Intrinsics.checkNotNullExpressionValue(helpText, "binding.helpText");
        helpText.setVisibility(View.GONE);
        binding.helpText.setText("");
        binding.userNameText.setText("");
        // Copies the live constraints, changes one value, and applyTo writes the whole set back. A
        // fresh ConstraintSet without clone would drop every other constraint in the layout.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.rootLayout);
        // "1" goes where setGif passes the GIF's aspectRatio, so this resets the value
        // that call changes.
        set.setDimensionRatio(binding.gifView.getId(), "1");
        set.applyTo(binding.rootLayout);
    }

    /**
     * The image is made INVISIBLE rather than GONE, so it keeps its space while helpText shows the
     * deleted-message string in italic over the whole text.
     */
    @Override
    public void showDeletedNotice() {
        binding.gifView.setVisibility(View.INVISIBLE);
        MaterialTextView helpText = binding.helpText;
        Intrinsics.checkNotNullExpressionValue(helpText, "binding.helpText");
        UiHelpersKt.show(helpText);
        MaterialTextView noticeView = binding.helpText;
        Intrinsics.checkNotNullExpressionValue(noticeView, "binding.helpText");
        String notice = noticeView.getContext().getString(R.string.messageDeletedByUser);
        Intrinsics.checkNotNullExpressionValue(notice, "this.context.getString(R…ing.messageDeletedByUser)");
        SpannableStringBuilder builder = new SpannableStringBuilder(notice);
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        noticeView.setText(builder);
    }

    /**
     * Loads gif into the image, then applies aspectRatio to the layout through the same
     * clone-and-apply step clearContent uses with "1".
     */
    @Override
    public void setGif(Media gif, String aspectRatio) {
        GifView image = binding.gifView;
        Intrinsics.checkNotNullExpressionValue(image, "binding.image");
        image.setMedia(gif);
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.rootLayout);
        set.setDimensionRatio(binding.gifView.getId(), aspectRatio);
        set.applyTo(binding.rootLayout);
    }

    /**
     * The loading string goes into helpText. hideLoading does nothing, so the string stays until
     * clearContent or showDeletedNotice replaces it.
     */
    @Override
    public void showLoading() {
        binding.helpText.setText(context.getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Relative to the current time when called. A timestamp five minutes old reads like "5 minutes
     * ago" and is not refreshed later.
     */
    @Override
    public void setTimestamp(long timestamp) {
        binding.appTextDate.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }


    @Override
    public void hideTimestamp() {
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void showRecentDate() {
        binding.appTextDate.setText(context.getString(R.string.recentMessageDate));
    }

    @Override
    public void setOnMapClick(OnClickListener onClickListener) {
    }


    /**
     * Anchored on binding.moreButton, the same view as the delete listener. moreMenuListener is null until
     * setMenuListener runs and is passed as it is.
     */
    @Override
    public void setMenuFlags(int flags) {
        MessageMenu.INSTANCE.showMessageMenu(flags,
                binding.moreButton,
                moreMenuListener);
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        Intrinsics.checkNotNullParameter(onMenuItemClickListener, "onMenuItemClickListener");
        this.moreMenuListener = onMenuItemClickListener;
    }
}
