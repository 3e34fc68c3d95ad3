// Stand-in for TedImagePicker's DrawerLayout extensions (gun0912.tedimagepicker.extenstion, DrawerLayout.kt).
package gun0912.tedimagepicker.extenstion;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** The album drawer opens from the start edge. */
public final class DrawerLayoutKt {
    private DrawerLayoutKt() {
    }

    public static boolean isOpen(DrawerLayout drawerLayout) {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public static void close(DrawerLayout drawerLayout) {
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
