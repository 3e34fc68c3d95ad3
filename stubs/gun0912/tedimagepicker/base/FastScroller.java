// Stand-in for TedImagePicker's gun0912.tedimagepicker.base.FastScroller: the picture list's scroll handle.
package gun0912.tedimagepicker.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import gun0912.tedimagepicker.databinding.LayoutScrollerBinding;

public class FastScroller extends FrameLayout {
    public LayoutScrollerBinding binding;

    /**
     * binding stays null here; the library's view inflates it.
     */
    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
