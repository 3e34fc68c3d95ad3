/*
 * Runnable that, for index 0, fills an attached-location preview's image with a map URL built from
 * a SavedLocation's coordinates and the image view's size; ChatFragment posts it to that image
 * view.
 */
package app.jalrerio.view;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.drawee.view.SimpleDraweeView;

import app.databinding.AttachedLocationViewBinding;
import app.ui.UiHelpersKt;

public final class AttachedMapLoader implements Runnable {
   /**
    * Chooses the branch in run; only 0 does anything, and any other value makes run a no-op.
    */
   public final int index;
   /**
    * Untyped so one class can carry different pairs; for index 0, first must be an
    * AttachedLocationViewBinding and second a SavedLocation, or the casts in run throw
    * ClassCastException.
    */
   public final Object first;
   public final Object second;

   /**
    * index selects the action: 0 loads a map preview for an attached location.
    */
   public AttachedMapLoader(Object first, Object second, int index) {
      this.index = index;
      this.first = first;
      this.second = second;
   }

   public final void run() {
      switch (index) {
         case 0:
            AttachedLocationViewBinding binding = (AttachedLocationViewBinding) first;
            SavedLocation location = (SavedLocation) second;
            Intrinsics.checkNotNullParameter(binding, "$attachedLocationView");
            Intrinsics.checkNotNullParameter(location, "$location");
            // The size is read when run executes. Before layout both values are 0, so this must
            // run after the image view is laid out.
            int width = binding.attachedImage.getWidth();
            int height = binding.attachedImage.getHeight();
            SimpleDraweeView mapView = binding.attachedImage;
            Double coordinate = location.latitude;
            // Both coordinates are unboxed below, so this case needs a location with latitude and
            // longitude set.
            Intrinsics.checkNotNull(coordinate);
            double latitude = coordinate.doubleValue();
            coordinate = location.longitude;
            Intrinsics.checkNotNull(coordinate);
            // For a 320 by 180 view, buildStaticMapUrl gets the latitude, the longitude, 320 and
            // 180.
            mapView.setImageURI(UiHelpersKt.buildStaticMapUrl(latitude, coordinate.doubleValue(), width, height));
            break;
      }

   }
}
