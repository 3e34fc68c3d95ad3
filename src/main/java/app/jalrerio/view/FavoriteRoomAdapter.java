/*
 * Shows the user's favourite rooms in a RecyclerView, with the FavoriteListContract presenter
 * owning all data and decisions. The adapter only creates rows and forwards lifecycle events:
 * binding a position asks the presenter to fill the label, attaching a row to the window asks it
 * to fill the item, and detaching reports the position back. Each row implements
 * FavoriteRoomRowView, so the presenter sets the name, the last message, the sender and one
 * attachment slot that shows a GIF, a still image or a map, and row taps go back to the presenter.
 */
package app.jalrerio.view;

import android.text.Spanned;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdapterFavoriteRoomBinding;
import app.logging.ErrorLogger;
import app.room.RoomRepository;
import app.ui.UiHelpersKt;
import app.ui2.FavoriteRoomRowView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.GPHCore;
import com.giphy.sdk.core.network.response.MediaResponse;
import com.giphy.sdk.ui.views.GPHMediaView;
import contract.FavoriteListContract;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FavoriteRoomAdapter extends RecyclerView.Adapter {
    public final FavoriteListContract presenter;
    
    /**
     * Passes the holder along with its position. The detach below passes only the position,
     * without the holder.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        FavoriteRoomAdapter.FavoriteRoomViewHolder favoriteRoomViewHolder = (FavoriteRoomAdapter.FavoriteRoomViewHolder) holder;
        // A cached row can scroll back into view and be attached without a new bind, so the item
        // data is refreshed here as well; getAdapterPosition may be NO_POSITION, which is -1,
        // while an update is pending.
        presenter.bindItem(favoriteRoomViewHolder, favoriteRoomViewHolder.getAdapterPosition());
    }
    
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // The position is read at detach time and may be -1 if the row was just removed; the
        // presenter gets it unchecked.
        presenter.onItemDetached(holder.getAdapterPosition());
    }
    
    @Override
    public final int getItemCount() {
        // The presenter's count is read on every call, so its data must change in step with this
        // adapter's notify calls.
        return presenter.getItemCount();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RoomRepository.checkParameterNotNull(viewGroup, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because RecyclerView attaches the row itself when it lays it
        // out.
        AdapterFavoriteRoomBinding binding = (AdapterFavoriteRoomBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.adapter_favorite_room, viewGroup, false, null);
        RoomRepository.checkNotNullMessage(binding, "inflate(inflater, parent, false)");
        // Every row holds the same presenter, so its clicks report back without going through the
        // adapter.
        return new FavoriteRoomViewHolder(binding, presenter);
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteRoomAdapter.FavoriteRoomViewHolder favoriteRoomViewHolder = (FavoriteRoomAdapter.FavoriteRoomViewHolder) holder;
        // Unlike attach, this uses the position RecyclerView passes in, which is exact at bind
        // time.
        presenter.bindLabel(favoriteRoomViewHolder, position);
    }
    
    public FavoriteRoomAdapter(FavoriteListContract favoriteListAdapter) {
        this.presenter = favoriteListAdapter;
    }
    
    /**
     * One favourite room's row: its name, and its last message with the sender's name and
     * picture and an attached GIF, image or map.
     */
    public static final class FavoriteRoomViewHolder extends RecyclerView.ViewHolder implements FavoriteRoomRowView {
        public static final int defaultFlags;
        /**
         * Generated binding for the row layout; every view update below goes through it.
         */
        public final AdapterFavoriteRoomBinding binding;
        public final FavoriteListContract presenter;

        static {
            defaultFlags = 0;
        }
        
        @Override
        public final void showDeletedMessage() {
            // Same color as PrivateChatsAdapter.showDeletedMessage, but without the italic span.
            String text = itemView.getContext().getString(R.string.messageDeletedByUser);
            RoomRepository.checkNotNullMessage(text, "itemView.context.getStri\u2026ing.messageDeletedByUser)");
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The span runs from 0 to the text length and covers the whole notice;
            // SPAN_EXCLUSIVE_INCLUSIVE would also color text appended at its end.
            builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.messageContent.setText(builder);
        }
        
        @Override
        public final void clearLastMessage() {
            // Only the sender picture and the message text are cleared; the name, the user name
            // and the attachment views keep their last values, so callers hide the attachment
            // separately.
            binding.userImage.setImageURI("");
            binding.messageContent.setText("");
        }
        
        @Override
        public final void showGif(String gifId) {
            // Visibility is set before the request, so the GIF slot is shown and any earlier still
            // image is gone while the GIF loads.
            View frameLayout = binding.attachedContainer;
            RoomRepository.checkNotNullMessage(frameLayout, "binding.attachedContainer");
            frameLayout.setVisibility(View.VISIBLE);
            View gifView = binding.gifComment;
            RoomRepository.checkNotNullMessage(gifView, "binding.gifComment");
            gifView.setVisibility(View.VISIBLE);
            View imageView = binding.commentImage;
            RoomRepository.checkNotNullMessage(imageView, "binding.commentImage");
            imageView.setVisibility(View.GONE);
            // Callback of arity 2 in which the second argument picks the branch: a null error
            // means success, even if the response is also null.
            final class GifLoadedCallback extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object result, Object failure) {
                    MediaResponse response = (MediaResponse) result;
                    Throwable error = (Throwable) failure;
                    // Unlike PrivateChatsAdapter.showGif, an error hides the GIF view and logs it,
                    // while the container stays shown.
                    if(error == null) {
                        GPHMediaView view = binding.gifComment;
                        RoomRepository.checkNotNullMessage(view, "binding.gifComment");
                        // A null response passes null media on instead of failing.
                        view.setMedia(response != null ? response.getData() : null);
                    } else {
                        GPHMediaView view = binding.gifComment;
                        RoomRepository.checkNotNullMessage(view, "binding.gifComment");
                        UiHelpersKt.hide(view);
                        ErrorLogger.log(error);
                    }
                    return Unit.INSTANCE;
                }

                public GifLoadedCallback() {
                    super(2);
                }
            }
            GifLoadedCallback callback = new GifLoadedCallback();
            // Media is set only inside the callback, never directly here, so the GIF view keeps
            // what it held until the lookup answers.
            GPHCore.INSTANCE.getApiClient().gifById(gifId, callback::invoke);
        }
        
        @Override
        public final void showImage(String url) {
            // Mirror of showGif's visibility values: here the still image is shown and the GIF
            // view removed.
            View frameLayout = binding.attachedContainer;
            RoomRepository.checkNotNullMessage(frameLayout, "binding.attachedContainer");
            frameLayout.setVisibility(View.VISIBLE);
            View gifView = binding.gifComment;
            RoomRepository.checkNotNullMessage(gifView, "binding.gifComment");
            gifView.setVisibility(View.GONE);
            View imageView = binding.commentImage;
            RoomRepository.checkNotNullMessage(imageView, "binding.commentImage");
            imageView.setVisibility(View.VISIBLE);
            binding.commentImage.setImageURI(url);
        }
        
        @Override
        public final void setName(String name) {
            RoomRepository.checkParameterNotNull(name, "name");
            // The room name goes into the view called trendingTopicName.
            binding.trendingTopicName.setText(name);
        }
        
        @Override
        public final void showMap(double latitude, double longitude) {
            FrameLayout frameLayout = binding.attachedContainer;
            RoomRepository.checkNotNullMessage(frameLayout, "binding.attachedContainer");
            // Same visibility as showImage, with the container and the image shown and the GIF
            // hidden, but set through the show and hide helpers.
            UiHelpersKt.show(frameLayout);
            GPHMediaView gifView = binding.gifComment;
            RoomRepository.checkNotNullMessage(gifView, "binding.gifComment");
            UiHelpersKt.hide(gifView);
            SimpleDraweeView simpleDraweeView = binding.commentImage;
            RoomRepository.checkNotNullMessage(simpleDraweeView, "binding.commentImage");
            UiHelpersKt.show(simpleDraweeView);
            // Posting runs MapImageLoadRunnable after the current work on the UI thread, so the
            // size it reads is taken later than this call.
            binding.commentImage.post(new MapImageLoadRunnable(this, latitude, longitude));
        }
        
        @Override
        public final void setMessage(String message) {
            RoomRepository.checkParameterNotNull(message, "message");
            // Plain text replaces any colored deleted-message notice, since setText drops the
            // earlier spans.
            binding.messageContent.setText(message);
        }
        
        @Override
        public final void hideAttachment() {
            FrameLayout frameLayout = binding.attachedContainer;
            RoomRepository.checkNotNullMessage(frameLayout, "binding.attachedContainer");
            // Only the container is hidden; the GIF and image views keep their visibility, which
            // each show method sets again.
            UiHelpersKt.hide(frameLayout);
        }
        
        @Override
        public final void setUserImage(String userImageUrl) {
            RoomRepository.checkParameterNotNull(userImageUrl, "userImageUrl");
            binding.userImage.setImageURI(userImageUrl);
        }
        
        @Override
        public final void setUserName(String userName) {
            RoomRepository.checkParameterNotNull(userName, "userName");
            binding.userName.setText(userName);
        }
        
        public FavoriteRoomViewHolder(AdapterFavoriteRoomBinding binding, FavoriteListContract myProfilePresenter) {
            super(binding.getRoot());
            RoomRepository.checkParameterNotNull(myProfilePresenter, "myProfilePresenter");
            View view = binding.getRoot();
            this.binding = binding;
            this.presenter = myProfilePresenter;
            // The icon and the row get separate listeners. The icon uses branch 0 of
            // MultiTargetClickListener and removes the favourite; the row opens the room.
            binding.favoriteIcon.setOnClickListener(new MultiTargetClickListener(this, 0));
            // Row taps read the position at click time, so a row that moved after binding reports
            // its new place.
            view.setOnClickListener(clicked -> myProfilePresenter.onItemClick(getAdapterPosition()));
        }
    }

}
