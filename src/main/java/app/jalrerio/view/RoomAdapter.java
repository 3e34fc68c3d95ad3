/*
 * Renders a chat's message list by delegating every data question to the ChatContract presenter:
 * the item count, each position's view type and the binding of each row all come from it.
 * onCreateViewHolder maps a view type to either a native ad row or one of several MessageRowView
 * layouts wrapped in ItemViewHolder. Each ItemViewHolder wires its row's taps back to the
 * presenter using the holder's position at tap time. Its popup menu either forwards the chosen
 * action or, for menu id 2, first asks for confirmation. An "updateDates" payload lets callers
 * refresh timestamps without a full rebind.
 */
package app.jalrerio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixvonia.jalrerio.R;

import app.contract.ChatContract;

import app.databinding.AdapterRoomAdBinding;

import app.reply.GifRoomItemHolder;
import app.reply.ImageRightHolder;
import app.reply.ImageRoomItemHolder;
import app.reply.LeftMessageView;
import app.reply.LeftReplyView;
import app.reply.LocationRightHolder;
import app.reply.LocationRoomItemHolder;
import app.reply.MessageRightHolder;
import app.reply.ReplyViewHolder;
import app.reply.RightGifView;

import java.util.Iterator;
import java.util.List;

import app.room.RoomRepository;

import app.ui2.AdRowView;
import app.ui2.MessageRowView;

public final class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with every ItemViewHolder created here, so adapter queries and row taps reach the
     * same presenter.
     */
    public final ChatContract presenter;

    public RoomAdapter(ChatContract presenter) {
        this.presenter = presenter;
    }

    /**
     * RecyclerView calls this overload first; the one-argument overload runs only when the scan
     * below finds no "updateDates" entry.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        boolean hasDatesPayload = false;
        RoomRepository.checkParameterNotNull(payloads, "payloads");
        // An "updateDates" payload only refreshes the shown dates instead of rebinding the item.
        if (!payloads.isEmpty()) {
            Iterator<Object> it = payloads.iterator();
            // Stops at the first match, so other payloads beside the marker are ignored: payloads
            // [other, "updateDates"] still give only a timestamp refresh, while [other] alone
            // gives a full bind.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (RoomRepository.areEqual(it.next(), "updateDates")) {
                    hasDatesPayload = true;
                    break;
                }
            }
        }
        if (hasDatesPayload) {
            // Ad rows have no timestamp, so an ImageAdViewHolder that receives the marker is left
            // untouched rather than rebound.
            if (holder instanceof ItemViewHolder) {
                this.presenter.showTimestamp(position, ((ItemViewHolder) holder).messageView);
                return;
            }
            return;
        }
        // Empty payloads, or payloads without the marker, fall through to the full bind.
        onBindViewHolder(holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        RoomRepository.checkParameterNotNull(parent, "parent");
        // View type 11 is the ad row; its layout is inflated through data binding with
        // attachToParent false, since RecyclerView attaches the row itself.
        if (viewType == 11) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            AdapterRoomAdBinding binding = (AdapterRoomAdBinding) ViewDataBinding.inflateInternal(from, R.layout.adapter_room_ad, parent, false, null);
            RoomRepository.checkNotNullMessage(binding, "inflate(layoutInflater, parent, false)");
            holder = new ImageAdViewHolder(binding);
        } else {
            MessageRowView messageView;
            // Every case passes the parent's context and the parent itself; the cases differ only
            // in which MessageRowView they build.
            switch (viewType) {
                case 1:
                    Context context = parent.getContext();
                    RoomRepository.checkNotNullMessage(context, "parent.context");
                    messageView = new LeftMessageView(context, parent);
                    break;
                case 2:
                    Context context2 = parent.getContext();
                    RoomRepository.checkNotNullMessage(context2, "parent.context");
                    messageView = new MessageRightHolder(context2, parent);
                    break;
                case 3:
                    Context context3 = parent.getContext();
                    RoomRepository.checkNotNullMessage(context3, "parent.context");
                    messageView = new ImageRoomItemHolder(context3, parent);
                    break;
                case 5:
                    Context context5 = parent.getContext();
                    RoomRepository.checkNotNullMessage(context5, "parent.context");
                    messageView = new LocationRightHolder(context5, parent);
                    break;
                case 6:
                    Context context6 = parent.getContext();
                    RoomRepository.checkNotNullMessage(context6, "parent.context");
                    messageView = new LocationRoomItemHolder(context6, parent);
                    break;
                case 7:
                    Context context7 = parent.getContext();
                    RoomRepository.checkNotNullMessage(context7, "parent.context");
                    messageView = new RightGifView(context7, parent);
                    break;
                case 8:
                    Context context8 = parent.getContext();
                    RoomRepository.checkNotNullMessage(context8, "parent.context");
                    messageView = new GifRoomItemHolder(context8, parent);
                    break;
                case 9:
                    Context context9 = parent.getContext();
                    RoomRepository.checkNotNullMessage(context9, "parent.context");
                    messageView = new ReplyViewHolder(context9, parent);
                    break;
                case 10:
                    Context context10 = parent.getContext();
                    RoomRepository.checkNotNullMessage(context10, "parent.context");
                    messageView = new LeftReplyView(context10, parent);
                    break;
                // Any type not listed above, such as 4 or 0, becomes ImageRightHolder, so a new
                // view type from the presenter that is not added here gets that layout.
                default:
                    Context context4 = parent.getContext();
                    RoomRepository.checkNotNullMessage(context4, "parent.context");
                    messageView = new ImageRightHolder(context4, parent);
                    break;
            }
            // All non-ad types share ItemViewHolder, which varies by type only through the
            // MessageRowView it wraps.
            holder = new ItemViewHolder(messageView, this.presenter);
        }
        return holder;
    }

    @Override
    public final int getItemCount() {
        // Count and view type both come from the presenter, so each position here must match the
        // positions bindMessage and bindNativeAd expect.
        return this.presenter.getMessageCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.presenter.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, not by view type: message rows go to bindMessage and ad rows
        // to bindNativeAd with the holder as its AdRowView.
        if (holder instanceof ItemViewHolder) {
            this.presenter.bindMessage(position, ((ItemViewHolder) holder).messageView);
        } else if (holder instanceof ImageAdViewHolder) {
            this.presenter.bindNativeAd(position, (AdRowView) holder);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        RoomRepository.checkParameterNotNull(holder, "holder");
        // Clears any loading state left from the previous binding before the row is reused for
        // another position; ad rows need nothing here.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).messageView.hideLoading();
        }
    }

    /**
     * A native ad row. The advertiser is not shown.
     */
    public static final class ImageAdViewHolder extends RecyclerView.ViewHolder implements AdRowView {
        /**
         * Kept so the AdRowView setters can write into the inflated views after construction.
         */
        public final AdapterRoomAdBinding binding;

        public ImageAdViewHolder(AdapterRoomAdBinding adBinding) {
            super(adBinding.getRoot());
            this.binding = adBinding;
            // The same root view serves as both the holder's view and the ad's call-to-action view.
            adBinding.nativeAdView.setCallToActionView(adBinding.getRoot());
        }

        @Override
        public final void setBody(String body) {
            // These setters are reached through AdRowView, the type bindNativeAd receives; setIcon
            // loads its image from the given URL string via setImageURI.
            this.binding.messageText.setText(body);
        }

        @Override
        public final void setHeadline(String headline) {
            this.binding.titleText.setText(headline);
        }

        @Override
        public final void setAdvertiser(String advertiser) {
        }

        @Override
        public final void setIcon(String imageUrl) {
            this.binding.adImage.setImageURI(imageUrl);
        }

        @Override
        public final void setNativeAd(NativeAd nativeAd) {
            // Hands the ad object to the NativeAdView that wraps this row, whose call-to-action
            // view was set to the root in the constructor.
            this.binding.nativeAdView.setNativeAd(nativeAd);
        }
    }

    /**
     * A message row: it owns one MessageRowView and routes each interaction on it to the presenter
     * together with the row's current adapter position.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener {
        public static final int defaultMenuItem = 0;
        public final MessageRowView messageView;
        public final ChatContract presenter;

        public ItemViewHolder(MessageRowView messageView, ChatContract presenter) {
            // The row's own view becomes itemView, which onMenuItemClick later uses for the
            // confirmation dialog's context.
            super(messageView.getView());
            RoomRepository.checkParameterNotNull(presenter, "presenter");
            this.messageView = messageView;
            this.presenter = presenter;
            // The more button asks for the menu flags, which then pop the message menu up.
            messageView.setOnMenuClick(view -> this.presenter.showMessageMenu(getAdapterPosition(), this.messageView));
            // This holder itself receives the popup menu selections; see onMenuItemClick.
            messageView.setMenuListener(this);
            messageView.setOnAvatarClick(view -> this.presenter.onAvatarClick(getAdapterPosition()));
            // Type 0 selects the user name branch of MultiActionClickListener.
            messageView.setOnUserNameClick(new MultiActionClickListener(this, 0));
            // Image and map taps use separate listener classes that are handed this holder.
            messageView.setOnImageClick(new MessageImageClickListener(this));
            messageView.setOnMapClick(new MessageLocationClickListener(this));
        }

        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            // The id is boxed so that a null item can be told apart from a real id.
            Integer itemId;
            if (item != null) {
                itemId = Integer.valueOf(item.getItemId());
            } else {
                itemId = null;
            }
            // Only menu id 2 asks for confirmation first; other ids go straight to
            // onMessageAction. A null item reaches throwIfNull with a null id.
            if (itemId == null || itemId.intValue() != 2) {
                // For example, an item with id 5 calls onMessageAction(5, position) with no
                // dialog, while id 2 takes the else branch below.
                ChatContract chatRepository = this.presenter;
                Integer num = null;
                if (item != null) {
                    num = Integer.valueOf(item.getItemId());
                }
                RoomRepository.throwIfNull(num);
                chatRepository.onMessageAction(num, getAdapterPosition());
            } else {
                // Theme override 0 keeps the theme taken from the row's context.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(itemView.getContext(), 0);
                builder.setMessage(R.string.deleteMessage);
                // Only OK carries a listener, which later calls onMessageAction with this item's
                // id and the position at that moment; Cancel just closes the dialog, so the action
                // is never sent.
                builder.setPositiveButton(android.R.string.ok, new ItemMenuDeleteListener(this, item)).setNegativeButton(android.R.string.cancel, null).show();
            }
            // Returning true marks every selection as handled, including the one deferred to the
            // dialog.
            return true;
        }
    }
}
