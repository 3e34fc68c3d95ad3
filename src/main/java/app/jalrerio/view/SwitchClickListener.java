package app.jalrerio.view;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.room.RoomRepository;
import drawer.DrawerLayoutExtensions;
import gun0912.tedimagepicker.TedImagePickerActivity;

/**
 * One listener class serves two targets. switching_field 0 expects a WallpaperViewHolder in
 * toIntExact, and any other value expects a TedImagePickerActivity. A mismatched target throws
 * ClassCastException on click.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object toIntExact;

    @Override
    public final void onClick(View view) {
        switch(this.switching_field) {
            case 0:
                WallpaperAdapter.WallpaperViewHolder holder = (WallpaperAdapter.WallpaperViewHolder)this.toIntExact;
                RoomRepository.checkParameterNotNull(holder, "this$0");
                holder.presenter.onWallpaperSelected(com.ixvonia.jalrerio.R());
                return;
            default:
                TedImagePickerActivity activity = (TedImagePickerActivity)this.toIntExact;
                RoomRepository.checkParameterNotNull(activity, "this$0");
                ij.a_2 binding = activity.binding;
                // binding is assigned after the activity is built. A click before that throws here
                // instead of dereferencing null.
                if(binding == null) {
                    RoomRepository.throwUninitialized("binding");
                    throw null;
                }
                DrawerLayout drawerLayout = binding.drawerLayout;
                RoomRepository.checkNotNullMessage(drawerLayout, "binding.drawerLayout");
                if(DrawerLayoutExtensions.isOpen(drawerLayout)) {
                    DrawerLayoutExtensions.close(drawerLayout);
                } else if(!DrawerLayoutExtensions.isOpen(drawerLayout)) {
                    View drawerView = drawerLayout.findDrawerWithGravity(0x800003);
                    if(drawerView == null) {
                        // The same gravity is used for the lookup and the message. If no drawer
                        // has it, the click throws IllegalArgumentException.
                        throw new IllegalArgumentException(new StringBuilder("No drawer view found with gravity ").append(DrawerLayout.gravityToString(0x800003)).toString());
                    }
                    drawerLayout.openDrawer(drawerView);
                }
                return;
        }
    }

    public SwitchClickListener(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.toIntExact = target;
    }
}
