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

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.giphy.sdk.ui.views.GifView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.GiphyMessageBaseBinding;
import app.ui2.GifMessageView;
import kotlin.text.StringsKt;
import app.ui.UiHelpersKt;

/**
 * Row view for a GIF message, built from adapter_room_gif_left. Several setters write to views
 * whose names differ from the setter, so check the binding field before moving a call.
 */
public final class GifRoomItemHolder implements GifMessageView {

    public PopupMenu.OnMenuItemClickListener menuClickListener;
    public GiphyMessageBaseBinding binding;
    public final Context context;
    public final View root;

    public GifRoomItemHolder(Context context, ViewGroup parent) {
        super();

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so parent only supplies layout params and the caller must attach
        // root itself. The cast holds only while this layout generates a GiphyMessageBaseBinding.
        GiphyMessageBaseBinding inflate = (GiphyMessageBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_gif_left, parent, false, null);
        binding = inflate;
        View view = inflate.mRoot;
        root = view;
    }

    @Override
    public void clearGif() {
        // Puts a fixed resource string in the date slot; a later setTimestamp call replaces it.
        binding.appTextDate.setText(context.getString(R.string.recentMessageDate));
    }

    @Override
    public void hideGif() {
        // Puts the row back into its GIF state: image visible, helpText gone and emptied, userName
        // emptied. hideQuote reverses the image and helpText parts.
        GPHMediaView image = binding.gifView;
        image.setVisibility(View.VISIBLE);

        MaterialTextView helpText = binding.helpText;
        helpText.setVisibility(View.GONE);
        binding.helpText.setText("");

        binding.userNameText.setText("");

        // Update the layout constraints of the image container
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        // The fixed value "1" goes here, in the slot where showGifPreview passes the title.
        constraintSet.setDimensionRatio(binding.gifView.getId(), "1");
        constraintSet.applyTo(binding.rootLayout);
    }

    @Override
    public void showGifPreview(Media gif, String title) {
        GPHMediaView image = binding.gifView;
        image.setMedia(gif);

        // Update the layout constraints of the image container
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        constraintSet.setDimensionRatio(binding.gifView.getId(), title);
        constraintSet.applyTo(binding.rootLayout);
    }

    @Override
    public void showUserReply(String str, String str2) {
        // Only the shared formatter is called; no view in this binding changes.
        GifMessageView.ReplyTextFormatter.checkUserAndReply(str, str2);
    }

    @Override
    public void showReplyQuote(String str, String str2, String str3) {
        GifMessageView.ReplyTextFormatter.checkUserMessage(str, str2, str3);
    }

    @Override
    public void setBody(String str) {
        // userName is also the view that setSelected shows or hides and that setOnRetryClick
        // listens on, so the body is seen only while selected is true.
        binding.userNameText.setText(str);
    }

    @Override
    public void setMessageText(String str) {
    }

    @Override
    public void showLocationMessage(String str, String str2, double d, double d2) {
        GifMessageView.ReplyTextFormatter.checkUserAndMessage(str, str2);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void setTimestamp(long j) {
        // The text is relative to the moment of the call, e.g. a time five minutes back gives "5
        // minutes ago", and it does not update afterwards.
        binding.appTextDate.setText(DateUtils.getRelativeTimeSpanString(j));
    }

    @Override
    public void hideTimestamp() {
    }

    @Override
    public void setUserName(String str) {
        // A blank name hides messageValue and returns without clearing it, so the earlier text
        // stays in the hidden view.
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
    public void setAvatarUrl(String str) {
        binding.appIconUser.setImageURI(str);
    }

    @Override
    public void setCoordinates(double d, double d2) {
    }

    @Override
    public void setCompact(boolean z) {
        // true shows the avatar and false hides it.
        if (z) {
            SimpleDraweeView simpleDraweeView = binding.appIconUser;
            UiHelpersKt.show(simpleDraweeView);
            return;
        }
        SimpleDraweeView simpleDraweeView2 = binding.appIconUser;
        UiHelpersKt.hide(simpleDraweeView2);
    }

    @Override
    public void showQuote(String str, String str2, String str3) {
        GifMessageView.ReplyTextFormatter.checkUserMessageImage(str, str2, str3);
    }

    @Override
    public void setQuote(String str) {
    }

    @Override
    public void hideQuote() {
        // Swaps the image for the "deleted by user" notice in helpText.
        binding.gifView.setVisibility(4);

        MaterialTextView helpText = binding.helpText;
        UiHelpersKt.show(helpText);
        MaterialTextView materialTextView = binding.helpText;
        String string = materialTextView.getContext().getString(R.string.messageDeletedByUser);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // Both spans run from 0 to the string length, so the colour and style cover the whole
        // notice.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(-12303292), 0, string.length(), 34);
        spannableStringBuilder.setSpan(new StyleSpan(2), 0, string.length(), 34);
        materialTextView.setText(spannableStringBuilder);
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
    public void setSelected(boolean z) {
        if (z) {
            MaterialTextView materialTextView = binding.userNameText;
            UiHelpersKt.show(materialTextView);
            return;
        }
        MaterialTextView materialTextView2 = binding.userNameText;
        UiHelpersKt.hide(materialTextView2);
    }

    @Override
    public void setMenuFlags(int i) {
        GifMessageView.MessageMenu messageMenu = GifMessageView.MessageMenu.INSTANCE;
        MaterialButton materialButton = binding.moreButton;
        // The listener stored at this moment is passed. Call setMenuListener first, or null is
        // passed. Reassigning the field later cannot change the reference already handed over.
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
    public void setOnMoreClick(View.OnClickListener onClickListener) {
    }

    @Override
    public void setOnReplyClick(View.OnClickListener onClickListener) {
    }

    @Override
    public void setOnRetryClick(View.OnClickListener onClickListener) {
        binding.userNameText.setOnClickListener(onClickListener);
    }

    @Override
    public void showTyping() {
        // Only the text changes. helpText stays hidden if hideGif hid it, unlike the other
        // holders, which show it first.
        binding.helpText.setText(context.getString(R.string.loading));
    }

    @Override
    public void hideTyping() {
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.menuClickListener = onMenuItemClickListener;
    }
}
