/*
 * Lists chat wallpaper choices for the settings screen, with a settings presenter as the only
 * source of data. The presenter supplies the item count, fills each row through the
 * WallpaperItemView methods in bindItem, and is told a row's position when it is tapped;
 * showSelected lets it draw or clear the selection stroke on a row.
 */
package app.jalrerio.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdapterChatWallpaperBinding;
import app.room.RoomRepository;
import app.ui2.WallpaperItemView;
import com.ixvonia.jalrerio.R;
import app.contract.SettingsContract;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    public final SettingsContract presenter;
    
    @Override
    public final int getItemCount() {
        // No count is cached, so the presenter's data must change only together with a notify call
        // on this adapter.
        return presenter.getItemCount();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RoomRepository.checkParameterNotNull(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because RecyclerView adds the row itself; attaching here would
        // leave the view with a parent and break that add.
        AdapterChatWallpaperBinding binding = (AdapterChatWallpaperBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.adapter_chat_wallpaper, viewGroup, false, null);
        RoomRepository.checkNotNullMessage(binding, "inflate(inflater, parent, false)");
        return new WallpaperViewHolder(binding, presenter);
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder = (WallpaperAdapter.WallpaperViewHolder) holder;
        // Binding is handed over whole, so the presenter must set both the image and the selection
        // state for each position, or a recycled row keeps its old ones.
        presenter.bindItem(wallpaperViewHolder, position);
    }
    
    public WallpaperAdapter(SettingsContract settingsPresenter) {
        this.presenter = settingsPresenter;
    }
    
    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder implements WallpaperItemView {
        public final AdapterChatWallpaperBinding binding;
        public final SettingsContract presenter;
        
        /**
         * True draws the selection stroke. False
         * removes the background entirely, so any background set in the layout is cleared as well.
         */
        @Override
        public final void showSelected(boolean selected) {
            if(selected) {
                binding.wallpaperContainer.setBackgroundResource(R.drawable.wallpaper_selected_stroke);
                return;
            }
            binding.wallpaperContainer.setBackground(null);
        }
        
        /**
         * Loads the preview image from url.
         */
        @Override
        public final void setImage(String url) {
            RoomRepository.checkParameterNotNull(url, "url");
            binding.wallpaperImage.setImageURI(url);
        }
        
        public WallpaperViewHolder(AdapterChatWallpaperBinding binding, SettingsContract settingsPresenter) {
            super(binding.getRoot());
            RoomRepository.checkParameterNotNull(settingsPresenter, "settingsPresenter");
            View view = binding.getRoot();
            this.binding = binding;
            this.presenter = settingsPresenter;
            // Row taps go through type 0 of SwitchClickListener, which passes the row's position
            // at click time to onItemSelected.
            view.setOnClickListener(new SwitchClickListener(this, 0));
        }
    }

}
