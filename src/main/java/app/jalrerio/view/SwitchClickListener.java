/*
 * Click handler shared by two unrelated targets, picked by an int type fixed at construction. One
 * branch reports a wallpaper row's current position to its settings presenter as the selection;
 * the other toggles the navigation drawer of the image picker screen.
 */
package app.jalrerio.view;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.room.RoomRepository;
import gun0912.tedimagepicker.TedImagePickerActivity;
import gun0912.tedimagepicker.databinding.ActivityTedImagePickerBinding;
import gun0912.tedimagepicker.extenstion.DrawerLayoutKt;

/**
 * One listener class serves two targets. type 0 expects a WallpaperViewHolder in
 * target, and any other value expects a TedImagePickerActivity. A mismatched target throws
 * ClassCastException on click.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch(this.type) {
            case 0:
                WallpaperAdapter.WallpaperViewHolder holder = (WallpaperAdapter.WallpaperViewHolder)this.target;
                RoomRepository.checkParameterNotNull(holder, "this$0");
                // The position is read at click time; a row whose layout is pending reports
                // NO_POSITION, which is -1.
                holder.presenter.onItemSelected(holder.getAdapterPosition());
                return;
            default:
                TedImagePickerActivity activity = (TedImagePickerActivity)this.target;
                RoomRepository.checkParameterNotNull(activity, "this$0");
                ActivityTedImagePickerBinding binding = activity.binding;
                // The activity's binding must already be inflated; a null binding ends the click
                // with an exception.
                if(binding == null) {
                    RoomRepository.throwUninitialized("binding");
                    throw null;
                }
                DrawerLayout drawerLayout = binding.drawerLayout;
                RoomRepository.checkNotNullMessage(drawerLayout, "binding.drawerLayout");
                // This is a toggle: an open drawer is closed, and otherwise the start-side drawer
                // is opened.
                if(DrawerLayoutKt.isOpen(drawerLayout)) {
                    DrawerLayoutKt.close(drawerLayout);
                } else if(!DrawerLayoutKt.isOpen(drawerLayout)) {
                    // If no drawer has the start gravity, the click throws IllegalArgumentException.
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                return;
        }
    }

    /**
     * The arguments come as target then type, the reverse of the field order.
     */
    public SwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
