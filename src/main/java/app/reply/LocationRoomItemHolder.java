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
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.AbstractUserMessageBinding;
import app.jalrerio.view.GeocodeTask;
import app.jalrerio.view.SavedLocation;
import app.ui2.GifMessageView;
import app.ui.UiHelpersKt;


import java.util.Objects;

import kotlin.text.StringsKt;

import io.reactivex.Single;

import reflection.ReflectionHelpers;


/**
 * Row view for a location message, built from adapter_room_location_left. setCoordinates fills the
 * map image and the address text, and taps on the map go to the setOnMoreClick listener.
 */
public class LocationRoomItemHolder implements GifMessageView {

    public PopupMenu.OnMenuItemClickListener menuClickListener;
    public AbstractUserMessageBinding binding;
    public final Context context;
    public final View root;

    public LocationRoomItemHolder(Context context, ViewGroup parent) {
        super();

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the caller must attach root. The cast depends on this layout
        // generating an AbstractUserMessageBinding.
        AbstractUserMessageBinding inflate = (AbstractUserMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_location_left, parent, false, null);
        binding = inflate;
        View view = inflate.mRoot;
        root = view;
    }

    @Override
    public final void clearGif() {
        binding.appTextDate.setText(context.getString(R.string.recentMessageDate));
    }

    @Override
    public void hideGif() {
        // Resets the row before new coordinates: body emptied, map and address shown, address
        // emptied, helpText hidden. hideQuote undoes the map, address and helpText parts.
        binding.userName.setText("");
        SimpleDraweeView simpleDraweeView = binding.map;
        UiHelpersKt.show(simpleDraweeView);
        MaterialTextView address = binding.address;
        UiHelpersKt.show(address);
        binding.address.setText("");

        MaterialTextView helpText = binding.helpText;
        UiHelpersKt.hide(helpText);
    }

    @Override
    public void hideQuote() {
        // Hides the map and address and shows the "deleted by user" notice, with both spans
        // covering the whole string.
        SimpleDraweeView map = binding.map;
        map.setVisibility(4);

        MaterialTextView address = binding.address;
        UiHelpersKt.hide(address);

        MaterialTextView helpText = binding.helpText;
        UiHelpersKt.show(helpText);
        MaterialTextView materialTextView = binding.helpText;
        String string = materialTextView.getContext().getString(R.string.messageDeletedByUser);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(-12303292), 0, string.length(), 34);
        spannableStringBuilder.setSpan(new StyleSpan(2), 0, string.length(), 34);
        materialTextView.setText(spannableStringBuilder);
    }

    @Override
    public final void hideTimestamp() {
    }

    @Override
    public final void hideTyping() {
    }

    @Override
    public final void showUserReply(String str, String str2) {
        GifMessageView.ReplyTextFormatter.checkUserAndReply(str, str2);
    }

    @Override
    public final void showGifPreview(Media media, String str) {
    }

    @Override
    public final void showLocationMessage(String str, String str2, double d, double d2) {
        GifMessageView.ReplyTextFormatter.checkUserAndMessage(str, str2);
    }

    @Override
    public final void showReplyQuote(String str, String str2, String str3) {
        GifMessageView.ReplyTextFormatter.checkUserMessage(str, str2, str3);
    }

    @Override
    public void setTimestamp(long j) {
        binding.appTextDate.setText(DateUtils.getRelativeTimeSpanString(j));
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public final void setQuote(String str) {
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
    public final void setMessageText(String str) {
    }

    @Override
    public void setCoordinates(double d, double d2) {
        SimpleDraweeView simpleDraweeView = binding.map;
        MaterialTextView address = binding.address;
        // Each call loads a new map image and starts a new address lookup for the same two views.
        showMapLocation(simpleDraweeView, address, d, d2);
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
    public void setOnMoreClick(View.OnClickListener onClickListener) {
        binding.map.setOnClickListener(onClickListener);
    }

    @Override
    public final void setOnReplyClick(View.OnClickListener onClickListener) {
    }

    @Override
    public void setOnRetryClick(View.OnClickListener onClickListener) {
        binding.userName.setOnClickListener(onClickListener);
    }

    @Override
    public final void showQuote(String str, String str2, String str3) {
        GifMessageView.ReplyTextFormatter.checkUserMessageImage(str, str2, str3);
    }

    @Override
    public void showTyping() {
        MaterialTextView helpText = binding.helpText;
        // helpText is shown before the text is set, so the loading label appears even after
        // hideGif hid it.
        UiHelpersKt.show(helpText);
        binding.helpText.setText(context.getString(R.string.loading));
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        menuClickListener = onMenuItemClickListener;
    }

    public final void showMapLocation(SimpleDraweeView mapView, TextView addressView, double latPos, double lngPos) {
        // The map is requested at 300 by 225, a 4:3 ratio (300 / 225 = 1.33). Change both numbers
        // together to keep that shape.
        mapView.setImageURI(UiHelpersKt.buildStaticMapUrl(latPos, lngPos, 300, 225));

        // Look up the address for the coordinates and show it in the address view
        Context context2 = getView().getContext();
        // Uses the root view's context, not the context field.
        GeocodeTask geocodeTask = new GeocodeTask(context2, latPos, lngPos);
        Single<SavedLocation> source = Single.create(geocodeTask);

        // blockingFirst runs the lookup on the io scheduler. The result comes back through
        // AddressTextCallback, the only code here that writes addressView after this point.
        ReflectionHelpers.blockingFirst(source, new AddressTextCallback(addressView));
    }
}
