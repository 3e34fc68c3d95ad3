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

import app.databinding.AdapterRoomLocationRightBinding;
import app.ui.UiHelpersKt;
import app.ui2.MessageRowView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds two layouts: the inherited one reached through this.binding, and its own
 * AdapterRoomLocationRightBinding. getView returns only rightRoot. Overrides that call super first keep the
 * inherited views in step, while the others change rightBinding alone.
 */
public final class LocationRightHolder extends LocationRoomItemHolder {
    public AdapterRoomLocationRightBinding rightBinding;
    public final View rightRoot;
    public PopupMenu.OnMenuItemClickListener rightMenuClickListener;

    public LocationRightHolder(Context context, ViewGroup parent) {
        super(context, parent);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A second layout inflated separately from the inherited one. Its rightRoot is the view handed
        // out by getView.
        this.rightBinding = AdapterRoomLocationRightBinding.inflate(inflater, parent, false);
        this.rightRoot = this.rightBinding.getRoot();
    }

    @Override
    public void setOnAvatarClick(View.OnClickListener listener) {
        this.rightBinding.appIconUser.setOnClickListener(listener);
    }

    @Override
    public void setOnMenuClick(View.OnClickListener listener) {
        this.rightBinding.moreButton.setOnClickListener(listener);
    }

    @Override
    public void setAvatarUrl(String url) {
        super.setAvatarUrl(url);
        this.rightBinding.appIconUser.setImageURI(url);
    }

    @Override
    public void setMessage(String message) {
        super.setMessage(message);
        // Writes into messageValue. Visibility follows the same check as
        // the text, after super has updated the inherited layout.
        if (StringsKt.isBlank(message)) {
            UiHelpersKt.hide(this.rightBinding.messageValue);
        } else {
            UiHelpersKt.show(this.rightBinding.messageValue);
            this.rightBinding.messageValue.setText(message);
        }

    }

    @Override
    public void setTimestamp(long timestamp) {
        // Sets only rightBinding's date. The relative text is fixed when set and does not refresh on
        // its own.
        this.rightBinding.appTextDate.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public void setOnMapClick(View.OnClickListener listener) {
        // Both the inherited map and this layout's map open the location
        this.binding.map.setOnClickListener(listener);
        this.rightBinding.map.setOnClickListener(listener);
    }

    @Override
    public void setSenderName(String userName) {
        this.rightBinding.userName.setText(userName);
    }

    @Override
    public void setAvatarVisible(boolean isCompact) {
        SimpleDraweeView avatar;
        // The avatar is shown only when isCompact is true.
        if (isCompact) {
            UiHelpersKt.show(this.rightBinding.appIconUser);
        } else {
            UiHelpersKt.hide(this.rightBinding.appIconUser);
        }

    }

    @Override
    public void showDeletedNotice() {
        // INVISIBLE, so the map keeps its space. The map, the address and the notice are
        // all restored by clearContent.
        this.rightBinding.map.setVisibility(View.INVISIBLE);
        UiHelpersKt.hide(this.rightBinding.address);
        UiHelpersKt.show(this.rightBinding.helpText);
        MaterialTextView helpTextView = this.rightBinding.helpText;
        String text = helpTextView.getContext().getString(R.string.messageDeletedByUser);
        // Dark grey italic notice in place of the deleted message
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The spans cover the whole notice.
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helpTextView.setText(builder);
    }

    @Override
    public void setOnUserNameClick(View.OnClickListener listener) {
        this.rightBinding.userName.setOnClickListener(listener);
    }

    @Override
    public void setUserNameVisible(boolean highlighted) {
        if (highlighted) {
            UiHelpersKt.show(this.rightBinding.userName);
        } else {
            UiHelpersKt.hide(this.rightBinding.userName);
        }

    }

    @Override
    public void setMenuButtonVisible(boolean highlighted) {
        if (highlighted) {
            UiHelpersKt.show(this.rightBinding.moreButton);
        } else {
            UiHelpersKt.hide(this.rightBinding.moreButton);
        }

    }

    @Override
    public View getView() {
        return this.rightRoot;
    }

    @Override
    public void setMenuFlags(int flags) {
        // Uses the listener from setMenuListener. Calling this method before setMenuListener
        // passes null.
        MessageRowView.MessageMenu.INSTANCE.showMessageMenu(flags, this.rightBinding.moreButton, this.rightMenuClickListener);
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.rightMenuClickListener = onMenuItemClickListener;
    }

    @Override
    public void setCoordinates(double latitude, double longitude) {
        // super draws the coordinates into the inherited views first. The same latitude and
        // longitude then go into rightBinding's map and address.
        super.setCoordinates(latitude, longitude);
        SimpleDraweeView map = this.rightBinding.map;
        MaterialTextView address = this.rightBinding.address;
        this.showMapLocation(map, address, latitude, longitude);
    }

    @Override
    public void showLoading() {
        UiHelpersKt.show(this.rightBinding.helpText);
        this.rightBinding.helpText.setText(this.context.getString(R.string.loading));
    }

    @Override
    public void clearContent() {
        // Reverses showDeletedNotice on rightBinding: map and address are shown again with the address text
        // cleared, and the notice is hidden. super.clearContent resets the inherited layout first.
        super.clearContent();
        this.rightBinding.userName.setText("");
        UiHelpersKt.show(this.rightBinding.map);
        UiHelpersKt.show(this.rightBinding.address);
        this.rightBinding.address.setText("");
        UiHelpersKt.hide(this.rightBinding.helpText);
    }
}
