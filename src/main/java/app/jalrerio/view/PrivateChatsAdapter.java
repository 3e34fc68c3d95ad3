/*
 * RecyclerView adapter for the private chats list that keeps no data: the presenter supplies the
 * item count and, through bindItem and bindTime, drives each row by calling the PrivateChatRowView
 * methods on a PrivateChatViewHolder. Every row uses the adapter_chat_info layout, and the whole
 * row forwards clicks to the presenter with its position. A row's attachment is a still image, a
 * map or a GIF; the holder remembers which GIF id it is bound to, so a slow GIF lookup that
 * finishes after the row was recycled or rebound is ignored.
 */
package app.jalrerio.view;

import android.text.Spanned;
import android.graphics.Typeface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdapterChatInfoBinding;
import app.room.RoomRepository;
import app.ui.UiHelpersKt;
import app.ui2.PrivateChatRowView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.GPHCore;
import com.giphy.sdk.core.network.response.MediaResponse;
import com.giphy.sdk.ui.views.GPHMediaView;
import contract.ConversationListContract;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Adapter for message rows. The item count and every bind decision come from the presenter, so
 * this class keeps no list of its own.
 */
public final class PrivateChatsAdapter extends RecyclerView.Adapter {
    /**
     * The one source of data, shared with every holder this adapter creates.
     */
    public final ConversationListContract presenter;
    
    @Override
    public final int getItemCount() {
        // Asked on every call, so the presenter's list must change together with the notifications
        // RecyclerView receives, or positions go out of step.
        return presenter.getItemCount();
    }
    
    /**
     * All rows share one layout, so viewType is ignored. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RoomRepository.checkParameterNotNull(viewGroup, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        AdapterChatInfoBinding binding = (AdapterChatInfoBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.adapter_chat_info, viewGroup, false, null);
        RoomRepository.checkNotNullMessage(binding, "inflate(layoutInflater, parent, false)");
        return new PrivateChatViewHolder(binding, presenter);
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only PrivateChatViewHolder.
        PrivateChatsAdapter.PrivateChatViewHolder chatInfoViewHolder = (PrivateChatsAdapter.PrivateChatViewHolder) holder;
        presenter.bindItem(position, chatInfoViewHolder);
    }
    
    /**
     * An empty payload list, or one without "updateDates", falls back to a full bindMessage. One
     * "updateDates" entry makes the whole rebind date-only, so any other payloads in the same list
     * are not applied.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        PrivateChatsAdapter.PrivateChatViewHolder chatInfoViewHolder = (PrivateChatsAdapter.PrivateChatViewHolder) holder;
        RoomRepository.checkParameterNotNull(list, "payloads");
        // Only the dates need refreshing when an "updateDates" payload is present
        boolean updateDates = false;
        if (!list.isEmpty()) {
            for (Object payload : list) {
                // Example: the payloads other and updateDates stop the loop at the second entry
                // and lead to bindTime only; other alone leads to bindItem.
                if (RoomRepository.areEqual(payload, "updateDates")) {
                    updateDates = true;
                    break;
                }
            }
        }
        if (updateDates) {
            presenter.bindTime(position, chatInfoViewHolder);
        } else {
            presenter.bindItem(position, chatInfoViewHolder);
        }
    }
    
    public PrivateChatsAdapter(ConversationListContract chatInfoPresenter) {
        this.presenter = chatInfoPresenter;
    }
    
    /**
     * setUserImage sets the avatar, showGif loads a GIF by id, showMap shows a map for a
     * coordinate, and setImage shows a still image.
     */
    public static final class PrivateChatViewHolder extends RecyclerView.ViewHolder implements PrivateChatRowView {
        /**
         * Bound views of one row, created once and reused for every position this holder shows.
         */
        public final AdapterChatInfoBinding binding;
        /**
         * Kept for ChatRowClickListener, which reads it at click time.
         */
        public final ConversationListContract presenter;
        /** The GIF that the row is bound to; null once it is bound to another attachment. */
        private String boundGifId;
        
        @Override
        public final void setUserImage(String urlImage) {
            RoomRepository.checkParameterNotNull(urlImage, "urlImage");
            binding.userImage.setImageURI(urlImage);
        }
        
        @Override
        public final void showGif(String gifId) {
            // Runs when the GIF lookup finishes. On error, or once the row is bound to another
            // attachment, nothing changes, so the comment image and gif views keep what they show.
            final class GifLoadedCallback extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object result, Object failure) {
                    MediaResponse response = (MediaResponse) result;
                    Throwable error = (Throwable) failure;
                    // The swap from still image to GIF happens only after a successful lookup, not
                    // before the request.
                    if (error == null && gifId.equals(boundGifId)) {
                        GPHMediaView gifView = binding.gifComment;
                        RoomRepository.checkNotNullMessage(gifView, "binding.gifComment");
                        UiHelpersKt.show(gifView);
                        SimpleDraweeView commentImage = binding.commentImage;
                        RoomRepository.checkNotNullMessage(commentImage, "binding.commentImage");
                        UiHelpersKt.hide(commentImage);
                        // A null response without an error passes null media data to the view.
                        gifView.setMedia(response != null ? response.getData() : null);
                    }
                    return Unit.INSTANCE;
                }

                public GifLoadedCallback() {
                    // 2 is the number of arguments taken by invoke.
                    super(2);
                }
            }
            // Set before the request so the callback can compare: if this row is rebound to GIF b,
            // or to an image or map that sets null, before the lookup for GIF a returns, a does
            // not equal the field and the result is dropped.
            boundGifId = gifId;
            final GifLoadedCallback callback = new GifLoadedCallback();
            // The request is asynchronous, so showGif returns before any GIF is shown.
            GPHCore.INSTANCE.getApiClient().gifById(gifId, callback::invoke);
        }
        
        @Override
        public final void showMap(final double latitude, final double longitude) {
            // Clearing the id turns any GIF lookup still in flight for this row into a no-op.
            boundGifId = null;
            SimpleDraweeView commentImage = binding.commentImage;
            RoomRepository.checkNotNullMessage(commentImage, "binding.commentImage");
            // A map and a still image share commentImage, so the image is shown and the gif view
            // hidden before the map loads.
            UiHelpersKt.show(commentImage);
            GPHMediaView gifView = binding.gifComment;
            RoomRepository.checkNotNullMessage(gifView, "binding.gifComment");
            UiHelpersKt.hide(gifView);
            // Posted so the map URL is built after layout, when commentImage has a measured size.
            // Run at once on a fresh view, the width and height would both be 0.
            binding.commentImage.post(new StaticMapImageLoader(this, latitude, longitude));
        }

        @Override
        public final void showUserNameError() {
            // Replaces the name with the load-error text; the avatar is left as it is.
            binding.userName.setText(itemView.getContext().getString(R.string.userNameLoadError));
        }

        @Override
        public final void hideAttachment() {
            // Hiding the attachment also clears the GIF id, so a late lookup cannot fill the
            // hidden views.
            boundGifId = null;
            FrameLayout layout = binding.attachedContainer;
            RoomRepository.checkNotNullMessage(layout, "binding.attachedContainer");
            UiHelpersKt.hide(layout);
        }

        @Override
        public final void setUserName(String userName) {
            RoomRepository.checkParameterNotNull(userName, "userName");
            binding.userName.setText(userName);
        }

        @Override
        public final void showDeletedByUser() {
            // The three showDeletedBy methods differ only in which string resource they pass to
            // showDeletedMessage.
            String string = itemView.getContext().getString(R.string.messageDeletedByUser);
            RoomRepository.checkNotNullMessage(string, "itemView.context.getStri\u2026ing.messageDeletedByUser)");
            showDeletedMessage(string);
        }

        @Override
        public final void showRecentDate() {
            // Fixed recent-date text in place of a relative time; a later setDate overwrites it.
            binding.date.setText(itemView.getContext().getString(R.string.recentMessageDate));
        }

        @Override
        public final void showAttachment() {
            // Only shows the container; which view inside it is visible is set by showGif, showMap
            // or setImage.
            FrameLayout layout = binding.attachedContainer;
            RoomRepository.checkNotNullMessage(layout, "binding.attachedContainer");
            UiHelpersKt.show(layout);
        }

        // Shows the text in dark gray italics
        public final void showDeletedMessage(String text) {
            // Example: a 7-character text gets both spans over 0 to 7, and
            // SPAN_EXCLUSIVE_INCLUSIVE would also stretch them over text appended at the end.
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The span covers the whole text. An empty text gets a zero-length span.
            builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.messageContent.setText(builder);
        }

        @Override
        public final void showDeletedByCommunity() {
            String string = itemView.getContext().getString(R.string.messageDeletedByCommunity);
            RoomRepository.checkNotNullMessage(string, "itemView.context.getStri\u2026essageDeletedByCommunity)");
            showDeletedMessage(string);
        }

        @Override
        public final void setMessage(String messageValue) {
            RoomRepository.checkParameterNotNull(messageValue, "messageValue");
            // Plain text with no spans, so a holder that showed a deleted message loses the gray
            // italics here.
            binding.messageContent.setText(messageValue);
        }

        @Override
        public final void showDeletedByAdmin() {
            String string = itemView.getContext().getString(R.string.messageDeletedByAdmin);
            RoomRepository.checkNotNullMessage(string, "itemView.context.getStri\u2026ng.messageDeletedByAdmin)");
            showDeletedMessage(string);
        }

        @Override
        public final void setDate(long time) {
            // The text is relative to the current time at bind. The "updateDates" payload rebinds
            // only this part.
            binding.date.setText(DateUtils.getRelativeTimeSpanString(time));
        }

        @Override
        public final void setImage(String url) {
            RoomRepository.checkParameterNotNull(url, "url");
            // Clearing the id stops a pending GIF lookup from replacing this image.
            boundGifId = null;
            SimpleDraweeView commentImage = binding.commentImage;
            RoomRepository.checkNotNullMessage(commentImage, "binding.commentImage");
            UiHelpersKt.show(commentImage);
            GPHMediaView gifView = binding.gifComment;
            RoomRepository.checkNotNullMessage(gifView, "binding.gifComment");
            UiHelpersKt.hide(gifView);
            // The URI is set after the visibility swap, on the same commentImage that showMap
            // uses.
            binding.commentImage.setImageURI(url);
        }

        @Override
        public final void clearUserImage() {
            // An empty URI clears the avatar, so a reused holder does not keep the previous
            // picture.
            binding.userImage.setImageURI("");
        }

        @Override
        public final void showUserNameLoading() {
            // Loading text until setUserName or showUserNameError replaces it.
            binding.userName.setText(itemView.getContext().getString(R.string.loading));
        }
        
        public PrivateChatViewHolder(AdapterChatInfoBinding binding, ConversationListContract presenter) {
            // super must come first in a Java constructor, so the presenter check runs after it.
            super(binding.getRoot());
            RoomRepository.checkParameterNotNull(presenter, "presenter");
            View view = binding.getRoot();
            this.binding = binding;
            this.presenter = presenter;
            // The whole row is the tap target, handled by ChatRowClickListener.
            view.setOnClickListener(new ChatRowClickListener(this));
        }
    }
}
