/*
 * Adapts two RxJava callback shapes onto the screen object held in target. As a BiConsumer it gets
 * a value and a Throwable, the shape Single.subscribe uses for its result callback, and passes the
 * value to a location screen or a settings screen. As a Predicate it gates a stream of booleans on
 * a scroller's selection state. The caller picks the role by the interface it wires an instance
 * to.
 */
package app.jalrerio.view;

import android.net.Uri;

import androidx.databinding.ViewDataBinding;

import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.view.impl.LocationSelectorActivity;
import com.ixvonia.jalrerio.view.impl.SettingsActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;

import app.contract.SettingsContract;
import app.databinding.ActivityLocationBinding;
import app.logging.ErrorLogger;
import gun0912.tedimagepicker.base.FastScroller;
import gun0912.tedimagepicker.databinding.LayoutScrollerBinding;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * index only affects accept. 0 expects a LocationSelectorActivity receiving coordinates, and any
 * other value expects a SettingsActivity receiving an image Uri. test ignores index and always casts
 * target to FastScroller.
 */
public final class CallbackAdapter implements BiConsumer, Predicate {
   public final int index;
   public final Object target;

   public CallbackAdapter(Object target, int index) {
      this.index = index;
      this.target = target;
   }

   public final boolean test(Object object) {
      FastScroller scroller = (FastScroller)this.target;
      Boolean value = (Boolean)object;
      Intrinsics.checkNotNullParameter(scroller, "this$0");
      Intrinsics.checkNotNullParameter(value, "it");
      LayoutScrollerBinding binding = scroller.binding;
      if (binding != null) {
         // The incoming value has no effect on the result; only the selection state of
         // binding.viewScroller decides it.
         return !binding.viewScroller.isSelected();
      } else {
         // Throws UninitializedPropertyAccessException when the scroller's binding was never
         // assigned; the throw null after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   public final void accept(Object first, Object second) {
      switch (this.index) {
         case 0:
            LocationSelectorActivity locationActivity = (LocationSelectorActivity)this.target;
            String coordinates = (String)first;
            Throwable locationError = (Throwable)second;
            Intrinsics.checkNotNullParameter(locationActivity, "this$0");
            if (coordinates != null) {
               // Example: "12.5,-3.25" splits into ["12.5", "-3.25"], giving latitude 12.5 and
               // longitude -3.25. Parts after the second are ignored. A string with no comma makes
               // get(1) throw IndexOutOfBoundsException, and non-numeric text throws
               // NumberFormatException.
               double latitude = Double.parseDouble(StringsKt.split(coordinates, new String[]{","}, false, 0).get(0));
               double longitude = Double.parseDouble(StringsKt.split(coordinates, new String[]{","}, false, 0).get(1));
               locationActivity.setLocation(new LatLng(latitude, longitude));
               ActivityLocationBinding locationBinding = locationActivity.binding;
               // The progress indicator is hidden only when coordinates arrived. If the activity's
               // binding is unset, this throws UninitializedPropertyAccessException instead.
               if (locationBinding != null) {
                  locationBinding.progressIndicator.hide();
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
            }

            // This runs whether or not coordinates arrived, so the error value goes to the logger
            // on both paths. On the success path of a Single callback it is null.
            ErrorLogger.log(locationError);
            break;
         default:
            SettingsActivity settingsActivity = (SettingsActivity)this.target;
            Uri uri = (Uri)first;
            Throwable settingsError = (Throwable)second;
            Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
            // A null error counts as success. The uri must then be non-null, or
            // checkNotNullExpressionValue throws before the upload starts.
            if (settingsError == null) {
               SettingsContract presenter = settingsActivity.getPresenter();
               Intrinsics.checkNotNullExpressionValue(uri, "uri");
               presenter.uploadImage(uri);
            } else {
               // On failure the error is logged and a long snackbar shows the
               // openImageSelectorError string over the settings layout.
               ErrorLogger.log(settingsError);
               ViewDataBinding settingsBinding = settingsActivity.getBinding();
               if (settingsBinding != null) {
                  Snackbar.make(settingsBinding.getRoot(), R.string.openImageSelectorError, Snackbar.LENGTH_LONG).show();
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
            }
      }

   }
}
