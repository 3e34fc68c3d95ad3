/*
 * RecyclerView adapter for the trending list that keeps no data of its own. The item count,
 * binding and row attach/detach all go to the TopicsContract presenter, which fills each
 * TopicViewHolder through the TrendingTopicRowView methods. Each holder shows a hashtag, a rank, a
 * message count and a last-message preview in one of five forms: text, image, GIF looked up by id,
 * location map, or removed. Holders are reused across rows, so each preview method must set every
 * attachment view it relies on.
 */
package app.jalrerio.view;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.jalrerio.R;
import com.giphy.sdk.core.GPHCore;
import com.giphy.sdk.core.network.response.MediaResponse;

import app.contract.TopicsContract;
import app.databinding.AdapterTrendingTopicBinding;
import app.logging.ErrorLogger;
import app.ui.UiHelpersKt;
import app.ui2.TrendingTopicRowView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingTopicsAdapter extends RecyclerView.Adapter {

    /**
     * Shared by the adapter and by every holder it creates.
     */
    public final TopicsContract topicsPresenter;

    public TrendingTopicsAdapter(TopicsContract topicsPresenter) {
        super();
        this.topicsPresenter = topicsPresenter;
    }

    @Override
    public int getItemCount() {
        // Read fresh on each call, so the presenter's count must already be current when the list
        // is notified.
        return topicsPresenter.getTopicCount();
    }

    /**
     * The cast relies on onCreateViewHolder creating only TopicViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        topicsPresenter.bindTopic((TopicViewHolder) viewHolder, i);
    }

    /**
     * Passes the holder together with its adapter position; the detach below goes by the same
     * position, so both must see the same value for one row.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        final var holder = (TopicViewHolder) viewHolder;
        topicsPresenter.onTopicAttached(holder, holder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed or the
        // data changed before layout; that value is passed on unchanged.
        topicsPresenter.onTopicDetached(((TopicViewHolder) viewHolder).getAdapterPosition());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final var inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false, because RecyclerView adds the row itself.
        final var binding = (AdapterTrendingTopicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_trending_topic, parent, false, null);
        // Every view type gets the same holder class; the viewType argument is ignored.
        return new TopicViewHolder(binding, topicsPresenter);
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder implements TrendingTopicRowView {

        public final AdapterTrendingTopicBinding binding;
        public final TopicsContract topicsPresenter;
        /**
         * The GIF of the row's latest GIF message; a lookup of an earlier one that answers late is
         * dropped.
         */
        private String shownGifId;

        public TopicViewHolder(AdapterTrendingTopicBinding binding, TopicsContract topicsPresenter) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(topicsPresenter, "topicsPresenter");
            this.topicsPresenter = topicsPresenter;
            this.binding = binding;
            // One listener is set per holder when it is created, not on each bind, so it stays in
            // place when the holder is reused.
            binding.getRoot().setOnClickListener(new TopicClickListener(this));
        }

        /**
         * Writes the hashtag into the topic name field. The following setters likewise write rank
         * and message count as plain numbers.
         */
        @Override
        public void setHashtag(String name) {
            binding.trendingTopicName.setText(name);
        }

        @Override
        public void setRank(int id) {
            binding.position.setText(String.valueOf(id));
        }

        @Override
        public void setMessagesCount(int count) {
            binding.messagesCount.setText(String.valueOf(count));
        }

        @Override
        public void showGifMessage(String userImageUrl, String userName, String message, String gifId) {
            binding.appIconUser.setImageURI(userImageUrl);
            binding.userName.setText(userName);
            binding.lasCommentText.setText(message);
            // GIF form: the container and GIF view are shown and the still image is hidden, since
            // a reused holder may still show an earlier form.
            binding.attachedContainer.setVisibility(View.VISIBLE);
            binding.gifComment.setVisibility(View.VISIBLE);
            binding.commentImage.setVisibility(View.GONE);
            // Recorded before the request so the callback can compare ids; a later showGifMessage
            // on this holder overwrites it.
            shownGifId = gifId;
            Function2 callback = new Function2() {
                @Override
                public Object invoke(Object response, Object error) {
                    // Example: a holder shows GIF a and is then rebound to GIF b. If a's response
                    // arrives after b was requested, shownGifId is b, so a's result is dropped.
                    if (!gifId.equals(shownGifId)) {
                        return Unit.INSTANCE;
                    }
                    MediaResponse mediaResponse = (MediaResponse) response;
                    Throwable throwable = (Throwable) error;
                    if (throwable == null) {
                        // A response of null with no error passes null to setMedia.
                        binding.gifComment.setMedia(mediaResponse != null ? mediaResponse.getData() : null);
                    } else {
                        // On failure only the GIF view is hidden and the error logged; the rest of
                        // the preview stays as it is.
                        UiHelpersKt.hide(binding.gifComment);
                        ErrorLogger.log(throwable);
                    }
                    return Unit.INSTANCE;
                }
            };
            // The lookup is asynchronous; the callback runs later, possibly after the holder has
            // been rebound.
            GPHCore.INSTANCE.getApiClient().gifById(gifId, callback::invoke);
        }

        @Override
        public void showImageMessage(String userImageUrl, String userName, String message, String imageUrl) {
            binding.appIconUser.setImageURI(userImageUrl);
            binding.userName.setText(userName);
            binding.lasCommentText.setText(message);
            binding.attachedContainer.setVisibility(View.VISIBLE);
            binding.gifComment.setVisibility(View.GONE);
            binding.commentImage.setVisibility(View.VISIBLE);
            binding.commentImage.setImageURI(imageUrl);
        }

        @Override
        public void showTextMessage(String userImage, String userName, String message) {
            binding.appIconUser.setImageURI(userImage);
            binding.userName.setText(userName);
            binding.lasCommentText.setText(message);
            // The text form hides the whole attachment container; the GIF and image views inside
            // keep whatever visibility they had.
            UiHelpersKt.hide(binding.attachedContainer);
        }

        @Override
        public void showLocationMessage(String userImageUrl, String userName, String message, double latitude, double longitude) {
            binding.appIconUser.setImageURI(userImageUrl);
            binding.userName.setText(userName);
            binding.lasCommentText.setText(message);
            // The location form reuses commentImage for the map and hides the GIF view.
            UiHelpersKt.show(binding.attachedContainer);
            UiHelpersKt.hide(binding.gifComment);
            UiHelpersKt.show(binding.commentImage);
            // Posted to the view's message queue, so the loader runs after this bind returns
            // rather than during it.
            binding.commentImage.post(new TopicMapLoader(this,latitude,longitude));
        }

        @Override
        public void showRemovedMessage() {
            // Only the text is replaced; the avatar, name and attachment views keep their earlier
            // content.
            final var text = itemView.getContext().getString(R.string.messageDeletedByUser);
            final var builder = new SpannableStringBuilder(text);
            // The span covers the whole string, from 0 to its length, and colours it dark grey.
            builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.lasCommentText.setText(builder);
        }

        @Override
        public void clearLastMessage() {
            // Clears only the avatar and the text; the name and attachment views are not reset
            // here.
            binding.appIconUser.setImageURI("");
            binding.lasCommentText.setText("");
        }
    }
}
