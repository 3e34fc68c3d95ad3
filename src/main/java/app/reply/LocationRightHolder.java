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

import app.databinding.AbstractUserCardBinding;
import app.ui.UiHelpersKt;
import app.ui2.GifMessageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds two layouts: the inherited one reached through this.binding, and its own
 * AbstractUserCardBinding. getView returns only root2. Overrides that call super first keep the
 * inherited views in step, while the others change binding2 alone.
 */
public final class LocationRightHolder extends LocationRoomItemHolder {
    public final Context context2;
    public AbstractUserCardBinding binding2;
    public final View root2;
    public PopupMenu.OnMenuItemClickListener menuClickListener2;

    public LocationRightHolder(Context context, ViewGroup parent) {
        super(context, parent);
        this.context2 = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A second layout inflated separately from the inherited one. Its root2 is the view handed
        // out by getView.
        AbstractUserCardBinding inflated = AbstractUserCardBinding.inflate(inflater, parent, false);
        this.binding2 = inflated;
        View rootView = inflated.getRoot();
        this.root2 = rootView;
    }

    @Override
    public void setOnAvatarClick(View.OnClickListener listener) {
        this.binding2.appIconUser.setOnClickListener(listener);
    }

    @Override
    public void setOnDeleteClick(View.OnClickListener listener) {
        this.binding2.moreButton.setOnClickListener(listener);
    }

    @Override
    public void setAvatarUrl(String url) {
        super.setAvatarUrl(url);
        this.binding2.appIconUser.setImageURI(url);
    }

    @Override
    public void setUserName(String message) {
        super.setUserName(message);
        // Writes into messageValue despite the method name. Visibility follows the same check as
        // the text, after super has updated the inherited layout.
        if (StringsKt.isBlank(message)) {
            MaterialTextView messageView = this.binding2.messageValue;
            UiHelpersKt.hide(messageView);
        } else {
            MaterialTextView messageView = this.binding2.messageValue;
            UiHelpersKt.show(messageView);
            this.binding2.messageValue.setText(message);
        }

    }

    @Override
    public void setTimestamp(long timestamp) {
        // Sets only binding2's date. The relative text is fixed when set and does not refresh on
        // its own.
        this.binding2.appTextDate.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public void setOnMoreClick(View.OnClickListener listener) {
        // Both the inherited map and this layout's map open the location
        this.binding.map.setOnClickListener(listener);
        this.binding2.map.setOnClickListener(listener);
    }

    @Override
    public void setBody(String userName) {
        this.binding2.userName.setText(userName);
    }

    @Override
    public void setCompact(boolean isCompact) {
        SimpleDraweeView avatar;
        // The avatar is shown only when isCompact is true.
        if (isCompact) {
            avatar = this.binding2.appIconUser;
            UiHelpersKt.show(avatar);
        } else {
            avatar = this.binding2.appIconUser;
            UiHelpersKt.hide(avatar);
        }

    }

    @Override
    public void hideQuote() {
        // 4 is View.INVISIBLE, so the map keeps its space. The map, the address and the notice are
        // all restored by hideGif.
        this.binding2.map.setVisibility(4);
        MaterialTextView address = this.binding2.address;
        UiHelpersKt.hide(address);
        MaterialTextView helpText = this.binding2.helpText;
        UiHelpersKt.show(helpText);
        MaterialTextView helpTextView = this.binding2.helpText;
        String text = helpTextView.getContext().getString(R.string.messageDeletedByUser);
        // Dark grey italic notice in place of the deleted message
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, and the spans cover the whole notice.
        builder.setSpan(new ForegroundColorSpan(-12303292), 0, text.length(), 34);
        builder.setSpan(new StyleSpan(2), 0, text.length(), 34);
        helpTextView.setText(builder);
    }

    @Override
    public void setOnRetryClick(View.OnClickListener listener) {
        this.binding2.userName.setOnClickListener(listener);
    }

    @Override
    public void setSelected(boolean highlighted) {
        MaterialTextView userNameView;
        if (highlighted) {
            userNameView = this.binding2.userName;
            UiHelpersKt.show(userNameView);
        } else {
            userNameView = this.binding2.userName;
            UiHelpersKt.hide(userNameView);
        }

    }

    @Override
    public void setHighlighted(boolean highlighted) {
        MaterialButton button;
        if (highlighted) {
            button = this.binding2.moreButton;
            UiHelpersKt.show(button);
        } else {
            button = this.binding2.moreButton;
            UiHelpersKt.hide(button);
        }

    }

    @Override
    public View getView() {
        return this.root2;
    }

    @Override
    public void setMenuFlags(int flags) {
        GifMessageView.MessageMenu menu = GifMessageView.MessageMenu.INSTANCE;
        MaterialButton anchor = this.binding2.moreButton;
        // Uses the listener from setMenuListener. Calling this method before setMenuListener
        // passes null.
        menu.showMessageMenu(flags, anchor, this.menuClickListener2);
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.menuClickListener2 = onMenuItemClickListener;
    }

    @Override
    public void setCoordinates(double latitude, double longitude) {
        // super draws the coordinates into the inherited views first. The same latitude and
        // longitude then go into binding2's map and address.
        super.setCoordinates(latitude, longitude);
        SimpleDraweeView map = this.binding2.map;
        MaterialTextView address = this.binding2.address;
        this.showMapLocation(map, address, latitude, longitude);
    }

    @Override
    public void showTyping() {
        MaterialTextView helpText = this.binding2.helpText;
        UiHelpersKt.show(helpText);
        this.binding2.helpText.setText(this.context2.getString(R.string.loading));
    }

    @Override
    public void hideGif() {
        // Reverses hideQuote on binding2: map and address are shown again with the address text
        // cleared, and the notice is hidden. super.hideGif resets the inherited layout first.
        super.hideGif();
        this.binding2.userName.setText("");
        SimpleDraweeView map = this.binding2.map;
        UiHelpersKt.show(map);
        MaterialTextView address = this.binding2.address;
        UiHelpersKt.show(address);
        this.binding2.address.setText("");
        MaterialTextView helpText = this.binding2.helpText;
        UiHelpersKt.hide(helpText);
    }
}
