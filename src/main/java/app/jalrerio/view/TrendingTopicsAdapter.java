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
import com.giphy.sdk.core.network.response.MediaResponse;
import com.giphy.sdk.ui.views.GifView;

import app.databinding.PostItemBinding;
import app.logging.ErrorLogger;
import app.presenter.TopicsPresenter;
import app.ui.UiHelpersKt;
import app.ui2.StatusDialogs;

/**
 * Rows hold no data of their own; count, binding and attach/detach are all delegated to the
 * presenter.
 */
public final class TrendingTopicsAdapter extends RecyclerView.e_2 {

    public final TopicsPresenter topicsPresenter;

    public TrendingTopicsAdapter(TopicsPresenter topicsPresenter) {
        super();
        this.topicsPresenter = topicsPresenter;
    }

    @Override
    public int e() {
        return topicsPresenter.getTopicsCount();
    }

    /**
     * The cast relies on p() creating only ChatMessageViewHolder instances.
     */
    @Override
    public void n(RecyclerView.b0 viewHolder, int i) {
        topicsPresenter.bindTopic((ChatMessageViewHolder) viewHolder, i);
    }

    /**
     * Passes the holder together with holder.Q(); t() detaches by the same Q() value, so both must
     * see the same value for one row.
     */
    @Override
    public void s(RecyclerView.b0 viewHolder) {
        final var holder = (ChatMessageViewHolder) viewHolder;
        topicsPresenter.attachTopic(holder, holder.Q());
    }

    @Override
    public void t(RecyclerView.b0 viewHolder) {
        topicsPresenter.detachTopic(((ChatMessageViewHolder) viewHolder).Q());
    }

    @Override
    public RecyclerView.b0 p(ViewGroup parent, int i) {
        final var inflater = LayoutInflater.from(parent.getContext());
        final var binding = (PostItemBinding) ViewDataBinding.k(inflater, R.layout.adapter_trending_topic, parent, false, null);
        return new ChatMessageViewHolder(binding, topicsPresenter);
    }

    public static final class ChatMessageViewHolder extends RecyclerView.b0 implements StatusDialogs {

        public final PostItemBinding binding;
        public final TopicsPresenter topicsPresenter;

        /**
         * The root click listener is created once per holder and kept through every rebind.
         */
        public ChatMessageViewHolder(PostItemBinding binding, TopicsPresenter topicsPresenter) {
            super(binding.H);
            f4.c_2.x(topicsPresenter, "topicsPresenter");
            this.topicsPresenter = topicsPresenter;
            this.binding = binding;
            binding.H.setOnClickListener(new ActionClickListener(this));
        }

        /**
         * Writes the name into the topic name field. The following setters likewise write position
         * and message count as plain numbers.
         */
        @Override
        public void showError(String name) {
            binding.trendingTopicName.setText(name);
        }

        @Override
        public void setVisibility(int id) {
            binding.position.setText(String.valueOf(id));
        }

        @Override
        public void setProgress(int count) {
            binding.messagesCount.setText(String.valueOf(count));
        }

        /**
         * GIF variant: shows the GIF view and hides the static image before the async lookup by
         * gifId.
         */
        @Override
        public void showDialog(String userImageUrl, String userName, String message, String gifId) {
            binding.userImage.setImageURI(userImageUrl);
            binding.userName.setText(userName);
            binding.lasCommentText.setText(message);
            binding.attachedContainer.setVisibility(View.VISIBLE);
            binding.gifComment.setVisibility(View.VISIBLE);
            binding.commentImage.setVisibility(View.GONE);
            cl.p_2 callback = new cl.p_2() {
                @Override
                public Object k(Object response, Object error) {
                    // A null response with no error still reaches the GIF view as null media; only
                    // a non-null error hides it and is logged.
                    MediaResponse mediaResponse = (MediaResponse) response;
                    Throwable throwable = (Throwable) error;
                    if (throwable == null) {
                        GifView.o(binding.gifComment, mediaResponse != null ? mediaResponse.getData() : null, null, null, 6, null);
                    } else {
                        UiHelpersKt.hide(binding.gifComment);
                        ErrorLogger.logError(throwable);
                    }
                    return tk.i_2.a;
                }
            };
            l9.b_2.b().b(gifId, new l9.a_2(callback));
        }

        @Override
        public void showInfo(String userImageUrl, String userName, String message, String imageUrl) {
            binding.userImage.setImageURI(userImageUrl);
            binding.userName.setText(userName);
            binding.lasCommentText.setText(message);
            binding.attachedContainer.setVisibility(View.VISIBLE);
            binding.gifComment.setVisibility(View.GONE);
            binding.commentImage.setVisibility(View.VISIBLE);
            binding.commentImage.setImageURI(imageUrl);
        }

        /**
         * Text-only variant: the whole attachment container is hidden.
         */
        @Override
        public void showToastMessage(String userImage, String userName, String message) {
            binding.userImage.setImageURI(userImage);
            binding.userName.setText(userName);
            binding.lasCommentText.setText(message);
            UiHelpersKt.hide(binding.attachedContainer);
        }

        /**
         * Map variant: the image view is shown first, then the coordinates are drawn by a runnable
         * queued on that view instead of inline.
         */
        @Override
        public void showMapPin(String userImageUrl, String userName, String message, double latitude, double longitude) {
            binding.userImage.setImageURI(userImageUrl);
            binding.userName.setText(userName);
            binding.lasCommentText.setText(message);
            UiHelpersKt.show(binding.attachedContainer);
            UiHelpersKt.hide(binding.gifComment);
            UiHelpersKt.show(binding.commentImage);
            binding.commentImage.post(new ImageUpdateRunnable(this,latitude,longitude));
        }

        /**
         * Deleted-message placeholder in dark gray; the span covers the whole string and also
         * extends to text inserted at its end.
         */
        @Override
        public void onReady() {
            final var text = a.getContext().getString(R.string.messageDeletedByUser);
            final var builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.lasCommentText.setText(builder);
        }

        /**
         * Clears only avatar and comment text; name, position, count and attachment views keep
         * what they last showed.
         */
        @Override
        public void onDone() {
            binding.userImage.setImageURI("");
            binding.lasCommentText.setText("");
        }
    }
}
