/*
 * Drives one message row for a GIF, inflated from adapter_room_gif_left, through the
 * MessageRowView calls that a caller uses for every row kind; getView hands out the unattached
 * root. Setters write straight into binding views. clearContent, setGif and showDeletedNotice move
 * the row between a GIF state and a deleted notice, and the first two rewrite gifView's dimension
 * ratio through a cloned ConstraintSet. setMenuFlags reads the listener only when it builds the
 * menu, so setMenuListener must store it first. Reply calls pass their strings to
 * MessageRowView.ReplyTextFormatter, and the map, image and loading-end calls are empty here.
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

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.AdapterRoomGifLeftBinding;
import app.ui2.MessageRowView;
import kotlin.text.StringsKt;
import app.ui.UiHelpersKt;

public final class GifRoomItemHolder implements MessageRowView {

    /**
     * Null until setMenuListener runs; setMenuFlags passes whatever it holds at that moment to
     * showMessageMenu.
     */
    public PopupMenu.OnMenuItemClickListener menuClickListener;
    public AdapterRoomGifLeftBinding binding;
    public final Context context;
    /**
     * Root view of the inflated layout, returned by getView; it has no parent until the caller
     * adds it.
     */
    public final View root;

    public GifRoomItemHolder(Context context, ViewGroup parent) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so parent only supplies layout params and the caller must attach
        // root itself. The cast holds only while this layout generates an AdapterRoomGifLeftBinding.
        binding = (AdapterRoomGifLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_gif_left, parent, false, null);
        root = binding.mRoot;
    }

    @Override
    public void showRecentDate() {
        // Writes into appTextDate, the same view setTimestamp fills, so whichever of the two runs
        // last decides the shown date.
        binding.appTextDate.setText(context.getString(R.string.recentMessageDate));
    }

    @Override
    public void clearContent() {
        // Puts the row back into its GIF state: image visible, helpText gone and emptied, userName
        // emptied. showDeletedNotice reverses the image and helpText parts.
        binding.gifView.setVisibility(View.VISIBLE);

        binding.helpText.setVisibility(View.GONE);
        binding.helpText.setText("");

        binding.userNameText.setText("");

        // Update the layout constraints of the image container
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        // The fixed value "1" goes here, in the slot where setGif passes the aspect ratio.
        constraintSet.setDimensionRatio(binding.gifView.getId(), "1");
        constraintSet.applyTo(binding.rootLayout);
    }

    @Override
    public void setGif(Media gif, String aspectRatio) {
        // The media goes in before the ratio. The ratio is a ConstraintLayout ratio string: for
        // example, "16:9" gives a view sixteen units wide for every nine high.
        binding.gifView.setMedia(gif);

        // Update the layout constraints of the image container
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the layout's current constraints, so applyTo writes them back with only
        // gifView's ratio changed.
        constraintSet.clone(binding.rootLayout);
        constraintSet.setDimensionRatio(binding.gifView.getId(), aspectRatio);
        constraintSet.applyTo(binding.rootLayout);
    }

    @Override
    public void showTextReply(String userName, String reply) {
        // Only hands the two strings to checkUserAndReply; no view of this row is passed along.
        MessageRowView.ReplyTextFormatter.checkUserAndReply(userName, reply);
    }

    @Override
    public void showGifReply(String userName, String message, String urlImage) {
        MessageRowView.ReplyTextFormatter.checkUserMessage(userName, message, urlImage);
    }

    @Override
    public void setSenderName(String userName) {
        // The sender's name. userNameText is also the view that
        // setUserNameVisible shows or hides and that setOnUserNameClick listens on, so the name is seen only
        // while selected is true.
        binding.userNameText.setText(userName);
    }

    @Override
    public void setMessageText(String userName) {
    }

    @Override
    public void showLocationReply(String userName, String message, double latitude, double longitude) {
        MessageRowView.ReplyTextFormatter.checkUserAndMessage(userName, message);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void setTimestamp(long timestamp) {
        // The timestamp is read as epoch milliseconds and shown relative to now: a value from
        // three minutes ago reads as "3 minutes ago".
        binding.appTextDate.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public void hideTimestamp() {
    }

    @Override
    public void setMessage(String message) {
        // Blank means empty or only whitespace: "  " hides messageValue and leaves its earlier
        // text unchanged.
        if (StringsKt.isBlank(message)) {
            UiHelpersKt.hide(binding.messageValue);
            return;
        }
        UiHelpersKt.show(binding.messageValue);
        binding.messageValue.setText(message);
    }

    @Override
    public void setAvatarUrl(String url) {
        binding.appIconUser.setImageURI(url);
    }

    @Override
    public void setCoordinates(double latitude, double longitude) {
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
    public void showImageReply(String userName, String message, String urlImage) {
        MessageRowView.ReplyTextFormatter.checkUserMessageImage(userName, message, urlImage);
    }

    @Override
    public void setImage(String url) {
    }

    @Override
    public void showDeletedNotice() {
        // INVISIBLE, not GONE, keeps gifView's space, so the row keeps the height its dimension
        // ratio gives.
        binding.gifView.setVisibility(View.INVISIBLE);

        UiHelpersKt.show(binding.helpText);
        MaterialTextView noticeView = binding.helpText;
        String notice = noticeView.getContext().getString(R.string.messageDeletedByUser);
        SpannableStringBuilder builder = new SpannableStringBuilder(notice);
        // Both spans cover the whole notice; EXCLUSIVE_INCLUSIVE extends them over text later
        // inserted at the end, not at the start.
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        noticeView.setText(builder);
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
    public void setUserNameVisible(boolean selected) {
        if (selected) {
            UiHelpersKt.show(binding.userNameText);
            return;
        }
        UiHelpersKt.hide(binding.userNameText);
    }

    @Override
    public void setMenuFlags(int flags) {
        // Builds the menu with the listener held now; a listener set later by setMenuListener does
        // not reach the menu built by this call.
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
    public void setOnMapClick(View.OnClickListener onClickListener) {
    }

    @Override
    public void setOnImageClick(View.OnClickListener onClickListener) {
    }

    @Override
    public void setOnUserNameClick(View.OnClickListener onClickListener) {
        binding.userNameText.setOnClickListener(onClickListener);
    }

    @Override
    public void showLoading() {
        // Only the text changes. helpText stays hidden if clearContent hid it, unlike the other
        // holders, which show it first.
        binding.helpText.setText(context.getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.menuClickListener = onMenuItemClickListener;
    }
}
