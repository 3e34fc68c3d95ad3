/*
 * One click listener serving two screens, chosen by index: 0 smoothly scrolls a ChatFragment's
 * list to position 0, and any other value closes a LocationSelectorActivity.
 */
package app.jalrerio.view;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import com.ixvonia.jalrerio.view.impl.LocationSelectorActivity;

public final class ViewClickListener implements View.OnClickListener {
   public final int index;
   public final Object target;

   public ViewClickListener(Object target, int index) {
      this.index = index;
      this.target = target;
   }

   public final void onClick(View view) {
      switch (index) {
         case 0:
            ChatFragment fragment = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The target position is set on the fragment's smooth scroller before
            // startSmoothScroll runs it.
            fragment.getSmoothScroller().setTargetPosition(0);
            fragment.getLayoutManager().startSmoothScroll(fragment.getSmoothScroller());
            break;
         default:
            // Every index other than 0 lands here, so target must then be a
            // LocationSelectorActivity, or the cast throws ClassCastException.
            Activity activity = (LocationSelectorActivity) target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
      }

   }
}
