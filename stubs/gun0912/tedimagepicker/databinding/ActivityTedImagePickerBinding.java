// Stand-in for TedImagePicker's gun0912.tedimagepicker.databinding.ActivityTedImagePickerBinding: the
// picker screen's views.
package gun0912.tedimagepicker.databinding;

import androidx.drawerlayout.widget.DrawerLayout;

/** The album drawer around the picture list. */
public final class ActivityTedImagePickerBinding {
    public final DrawerLayout drawerLayout;

    public ActivityTedImagePickerBinding(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    private boolean isAlbumOpened;

    /** Whether the album list is shown. */
    public boolean getIsAlbumOpened() {
        return isAlbumOpened;
    }

    /**
     * Only stores the flag; a generated data-binding setter also requests a rebind.
     */
    public void setIsAlbumOpened(boolean isAlbumOpened) {
        this.isAlbumOpened = isAlbumOpened;
    }
}
