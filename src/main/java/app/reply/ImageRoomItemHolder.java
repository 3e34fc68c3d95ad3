package app.reply;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.MessageItemBinding;
import app.ui2.GifMessageView;
import kotlin.text.StringsKt;
import app.ui.UiHelpersKt;

/**
 * Row view for an image message, built from adapter_room_image_left. setQuote loads the picture
 * into image, and setOnReplyClick listens for taps on it.
 */
public final class ImageRoomItemHolder implements GifMessageView {

    public PopupMenu.OnMenuItemClickListener menuClickListener;
    public MessageItemBinding binding;
    public final Context context;
    public final View root;

    public ImageRoomItemHolder(Context context, ViewGroup parent) {
        super();

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the caller must attach root. The cast depends on this layout
        // generating a MessageItemBinding.
        MessageItemBinding inflate = (MessageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_image_left, parent, false, null);
        binding = inflate;
        View view = inflate.mRoot;
        root = view;
    }

    @Override
    public void clearGif() {
        binding.appTextDate.setText(context.getString(R.string.recentMessageDate));
    }

    @Override
    public void hideGif() {
        // Resets the row before new content: body emptied, helpText hidden, image source replaced
        // and image shown. hideQuote reverses the helpText and image parts.
        binding.userName.setText("");
        MaterialTextView helpText = binding.helpText;
        UiHelpersKt.hide(helpText);
        binding.image.setImageURI("");
        SimpleDraweeView image = binding.image;
        UiHelpersKt.show(image);
    }

    @Override
    public void hideQuote() {
        // Shows the "deleted by user" notice, with both spans covering the whole string.
        MaterialTextView helpText = binding.helpText;
        UiHelpersKt.show(helpText);
        MaterialTextView materialTextView = binding.helpText;
        String string = materialTextView.getContext().getString(R.string.messageDeletedByUser);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(-12303292), 0, string.length(), 34);
        spannableStringBuilder.setSpan(new StyleSpan(2), 0, string.length(), 34);
        materialTextView.setText(spannableStringBuilder);
        binding.image.setVisibility(4);
    }

    @Override
    public void hideTimestamp() {
        MaterialTextView helpText = binding.helpText;
        UiHelpersKt.hide(helpText);
    }

    @Override
    public void hideTyping() {
        // Hiding helpText here also hides a deleted notice placed there by hideQuote.
        MaterialTextView helpText = binding.helpText;
        UiHelpersKt.hide(helpText);
    }

    @Override
    public void showUserReply(String str, String str2) {
        GifMessageView.ReplyTextFormatter.checkUserAndReply(str, str2);
    }

    @Override
    public void showGifPreview(Media media, String str) {
    }

    @Override
    public void showLocationMessage(String str, String str2, double d, double d2) {
        GifMessageView.ReplyTextFormatter.checkUserAndMessage(str, str2);
    }

    @Override
    public void showQuote(String str, String str2, String str3) {
        GifMessageView.ReplyTextFormatter.checkUserMessageImage(str, str2, str3);
    }

    @Override
    public void showReplyQuote(String str, String str2, String str3) {
        GifMessageView.ReplyTextFormatter.checkUserMessage(str, str2, str3);
    }

    @Override
    public void showTyping() {
        MaterialTextView helpText = binding.helpText;
        // helpText is shown before the text is set, so the loading label appears even after
        // hideGif or hideTyping hid it.
        UiHelpersKt.show(helpText);
        binding.helpText.setText(context.getString(R.string.loading));
    }

    @Override
    public void setQuote(String str) {
        // The quote string is used directly as the image URI.
        binding.image.setImageURI(str);
    }

    @Override
    public void setAvatarUrl(String str) {
        binding.appIconUser.setImageURI(str);
    }

    @Override
    public void setBody(String str) {
        // The body goes into userName, which setSelected shows or hides and setOnRetryClick
        // listens on.
        binding.userName.setText(str);
    }

    @Override
    public void setCompact(boolean z) {
        if (z) {
            SimpleDraweeView simpleDraweeView = binding.appIconUser;
            UiHelpersKt.show(simpleDraweeView);
            return;
        }
        SimpleDraweeView simpleDraweeView2 = binding.appIconUser;
        UiHelpersKt.hide(simpleDraweeView2);
    }

    @Override
    public void setCoordinates(double d, double d2) {
    }

    @Override
    public void setHighlighted(boolean z) {
        if (z) {
            MaterialButton materialButton = binding.moreButton;
            UiHelpersKt.show(materialButton);
            return;
        }
        MaterialButton materialButton2 = binding.moreButton;
        UiHelpersKt.hide(materialButton2);
    }

    @Override
    public void setMessageText(String str) {
    }

    @Override
    public void setOnMoreClick(View.OnClickListener onClickListener) {
    }

    @Override
    public void setOnReplyClick(View.OnClickListener onClickListener) {
        binding.image.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnRetryClick(View.OnClickListener onClickListener) {
        binding.userName.setOnClickListener(onClickListener);
    }

    @Override
    public void setSelected(boolean z) {
        if (z) {
            MaterialTextView materialTextView = binding.userName;
            UiHelpersKt.show(materialTextView);
            return;
        }
        MaterialTextView materialTextView2 = binding.userName;
        UiHelpersKt.hide(materialTextView2);
    }

    @Override
    public void setTimestamp(long j) {
        // Relative to the call time, e.g. five minutes back gives "5 minutes ago". The text is not
        // refreshed.
        binding.appTextDate.setText(DateUtils.getRelativeTimeSpanString(j));
    }

    @Override
    public void setUserName(String str) {
        // A blank name hides messageValue without clearing its old text.
        if (StringsKt.isBlank(str)) {
            MaterialTextView materialTextView = binding.messageValue;
            UiHelpersKt.hide(materialTextView);
            return;
        }
        MaterialTextView materialTextView2 = binding.messageValue;
        UiHelpersKt.show(materialTextView2);
        binding.messageValue.setText(str);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void setMenuFlags(int i) {
        GifMessageView.MessageMenu messageMenu = GifMessageView.MessageMenu.INSTANCE;
        MaterialButton materialButton = binding.moreButton;
        // Passes the listener stored now. setMenuListener must run first, or null is passed.
        messageMenu.showMessageMenu(i, materialButton, menuClickListener);
    }

    @Override
    public void setOnAvatarClick(View.OnClickListener onClickListener) {
        binding.appIconUser.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnDeleteClick(View.OnClickListener onClickListener) {
        binding.moreButton.setOnClickListener(onClickListener);
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.menuClickListener = onMenuItemClickListener;
    }
}
