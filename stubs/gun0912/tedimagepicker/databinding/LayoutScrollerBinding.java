// Stand-in for TedImagePicker's gun0912.tedimagepicker.databinding.LayoutScrollerBinding.
package gun0912.tedimagepicker.databinding;

import android.view.View;

/** The scroll handle; it is selected while dragged. */
public final class LayoutScrollerBinding {
    public final View viewScroller;

    public LayoutScrollerBinding(View viewScroller) {
        this.viewScroller = viewScroller;
    }
}
