/*
 * Fills one message row for a shared location through MessageRowView. setCoordinates passes the
 * row's map and address views to showMapLocation. That method sets a static map URL at once, then
 * runs a GeocodeTask wrapped in an RxJava Single; AddressTextCallback writes the result into
 * address as a summary, or logs the error. clearContent shows map and address and empties address,
 * while showDeletedNotice hides both and shows the styled notice in helpText. The class is not
 * final but many overrides are, so a subclass can replace only the others. Reply calls just pass
 * their strings to MessageRowView.ReplyTextFormatter.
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
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.models.Media;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.AdapterRoomLocationLeftBinding;
import app.jalrerio.view.GeocodeTask;
import app.jalrerio.view.SavedLocation;
import app.ui2.MessageRowView;
import app.ui.UiHelpersKt;



import kotlin.text.StringsKt;

import io.reactivex.Single;

import reflection.ReflectionHelpers;


/**
 * Row view for a location message, built from adapter_room_location_left. setCoordinates fills the
 * map image and the address text, and taps on the map go to the setOnMapClick listener.
 */
public class LocationRoomItemHolder implements MessageRowView {

    /**
     * Null until setMenuListener runs; setMenuFlags passes what it holds at that moment.
     */
    public PopupMenu.OnMenuItemClickListener menuClickListener;
    public AdapterRoomLocationLeftBinding binding;
    public final Context context;
    /**
     * Root of the inflated layout: getView returns it, and showMapLocation takes the lookup's
     * Context from it.
     */
    public final View root;

    public LocationRoomItemHolder(Context context, ViewGroup parent) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the caller must attach root. The cast depends on this layout
        // generating an AdapterRoomLocationLeftBinding.
        binding = (AdapterRoomLocationLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_room_location_left, parent, false, null);
        root = binding.mRoot;
    }

    @Override
    public final void showRecentDate() {
        // Shares appTextDate with setTimestamp, so the later call decides the shown text.
        binding.appTextDate.setText(context.getString(R.string.recentMessageDate));
    }

    @Override
    public void clearContent() {
        // Resets the row before new coordinates: body emptied, map and address shown, address
        // emptied, helpText hidden. showDeletedNotice undoes the map, address and helpText parts.
        binding.userName.setText("");
        UiHelpersKt.show(binding.map);
        UiHelpersKt.show(binding.address);
        binding.address.setText("");

        UiHelpersKt.hide(binding.helpText);
    }

    @Override
    public void showDeletedNotice() {
        // INVISIBLE, not GONE, keeps the map's space, so the row keeps its size while it shows the
        // notice.
        binding.map.setVisibility(View.INVISIBLE);

        UiHelpersKt.hide(binding.address);

        UiHelpersKt.show(binding.helpText);
        MaterialTextView noticeView = binding.helpText;
        String notice = noticeView.getContext().getString(R.string.messageDeletedByUser);
        SpannableStringBuilder builder = new SpannableStringBuilder(notice);
        // Both spans cover the whole notice; EXCLUSIVE_INCLUSIVE extends them onto text added at
        // its end, not its start.
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, notice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        noticeView.setText(builder);
    }

    @Override
    public final void hideTimestamp() {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showTextReply(String userName, String reply) {
        MessageRowView.ReplyTextFormatter.checkUserAndReply(userName, reply);
    }

    @Override
    public final void setGif(Media gif, String aspectRatio) {
    }

    @Override
    public final void showLocationReply(String userName, String message, double latitude, double longitude) {
        MessageRowView.ReplyTextFormatter.checkUserAndMessage(userName, message);
    }

    @Override
    public final void showGifReply(String userName, String message, String urlImage) {
        MessageRowView.ReplyTextFormatter.checkUserMessage(userName, message, urlImage);
    }

    @Override
    public void setTimestamp(long timestamp) {
        // Epoch milliseconds shown relative to now: a value two days back reads as "2 days ago".
        binding.appTextDate.setText(DateUtils.getRelativeTimeSpanString(timestamp));
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public final void setImage(String url) {
    }

    @Override
    public void setAvatarUrl(String url) {
        binding.appIconUser.setImageURI(url);
    }

    @Override
    public void setSenderName(String userName) {
        // The sender's name. It goes into userName, which setUserNameVisible
        // shows or hides and setOnUserNameClick listens on.
        binding.userName.setText(userName);
    }

    @Override
    public final void setMessageText(String userName) {
    }

    @Override
    public void setCoordinates(double latitude, double longitude) {
        // Each call starts a fresh address lookup; for 48.85, 2.35 the map URL and the GeocodeTask
        // both get that same pair.
        showMapLocation(binding.map, binding.address, latitude, longitude);
    }

    @Override
    public void setMessage(String message) {
        // Empty or whitespace-only text hides messageValue and keeps its old text.
        if (StringsKt.isBlank(message)) {
            UiHelpersKt.hide(binding.messageValue);
            return;
        }
        UiHelpersKt.show(binding.messageValue);
        binding.messageValue.setText(message);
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
    public void setAvatarVisible(boolean compact) {
        // true shows the avatar and false hides it.
        if (compact) {
            UiHelpersKt.show(binding.appIconUser);
            return;
        }
        UiHelpersKt.hide(binding.appIconUser);
    }

    @Override
    public void setUserNameVisible(boolean selected) {
        if (selected) {
            UiHelpersKt.show(binding.userName);
            return;
        }
        UiHelpersKt.hide(binding.userName);
    }

    @Override
    public void setMenuFlags(int flags) {
        // The listener goes in as it is now; one set later by setMenuListener does not reach this
        // menu.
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
        // Taps on the map image reach this listener only while the map is shown; showDeletedNotice
        // leaves it invisible.
        binding.map.setOnClickListener(onClickListener);
    }

    @Override
    public final void setOnImageClick(View.OnClickListener onClickListener) {
    }

    @Override
    public void setOnUserNameClick(View.OnClickListener onClickListener) {
        binding.userName.setOnClickListener(onClickListener);
    }

    @Override
    public final void showImageReply(String userName, String message, String urlImage) {
        MessageRowView.ReplyTextFormatter.checkUserMessageImage(userName, message, urlImage);
    }

    @Override
    public void showLoading() {
        MaterialTextView helpText = binding.helpText;
        // helpText is shown before the text is set, so the loading label appears even after
        // clearContent hid it.
        UiHelpersKt.show(helpText);
        binding.helpText.setText(context.getString(R.string.loading));
    }

    @Override
    public void setMenuListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        menuClickListener = onMenuItemClickListener;
    }

    /**
     * Takes the views as arguments, so it can fill any map and address pair. It reads the Context
     * from getView, which works once the constructor has set root.
     */
    public final void showMapLocation(SimpleDraweeView mapView, TextView addressView, double latPos, double lngPos) {
        // The map image is set before the lookup starts, so it does not wait for the address; 300
        // and 225 go to buildStaticMapUrl unchanged.
        mapView.setImageURI(UiHelpersKt.buildStaticMapUrl(latPos, lngPos, 300, 225));

        // Look up the address for the coordinates and show it in the address view
        Context viewContext = getView().getContext();
        GeocodeTask geocodeTask = new GeocodeTask(viewContext, latPos, lngPos);
        // Single.create is lazy: the GeocodeTask runs only once the Single is subscribed below,
        // and again for each further subscription.
        Single<SavedLocation> source = Single.create(geocodeTask);

        // subscribeWithCallback runs the lookup on the io scheduler. The result comes back through
        // AddressTextCallback, the only code here that writes addressView after this point.
        ReflectionHelpers.subscribeWithCallback(source, new AddressTextCallback(addressView));
    }
}
