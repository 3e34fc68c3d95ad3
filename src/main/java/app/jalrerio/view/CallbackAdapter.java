package app.jalrerio.view;

import android.net.Uri;

import androidx.databinding.ViewDataBinding;

import com.ixvonia.jalrerio.R;
import com.ixvonia.jalrerio.view.impl.LocationSelectorActivity;
import com.ixvonia.jalrerio.view.impl.SettingsActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;

import app.databinding.ProgressFormBinding;
import gun0912.tedimagepicker.base.FastScroller;
import logging.ErrorLogger;
import presenter.ImagePresenter;

/**
 * index only affects m. 0 expects a LocationSelectorActivity receiving coordinates, and any other
 * value expects a SettingsActivity receiving an image Uri. a ignores index and always casts target
 * to FastScroller.
 */
public final class CallbackAdapter implements wj.b_2, wj.g_2 {
   public final int index;
   public final Object target;

   public CallbackAdapter(Object target, int index) {
      this.index = index;
      this.target = target;
   }

   public final boolean a(Object object) {
      FastScroller scroller = (FastScroller)this.target;
      Boolean value = (Boolean)object;
      int flag = FastScroller.G;
      f4.c_2.x(scroller, "this$0");
      f4.c_2.x(value, "it");
      ij.o_2 binding = scroller.binding;
      if (binding != null) {
         // The incoming value has no effect on the result; only the selection state of binding.T
         // decides it.
         return !binding.T.isSelected();
      } else {
         f4.c_2.J("binding");
         throw null;
      }
   }

   public final void m(Object first, Object second) {
      switch (this.index) {
         case 0:
            LocationSelectorActivity locationActivity = (LocationSelectorActivity)this.target;
            String coordinates = (String)first;
            Throwable locationError = (Throwable)second;
            LocationSelectorActivity.Companion locationCompanion = LocationSelectorActivity.Companion;
            f4.c_2.x(locationActivity, "this$0");
            if (coordinates != null) {
               // Entry 0 of the comma-based result is the latitude and entry 1 is the longitude. A
               // non-numeric entry throws NumberFormatException before the location is set.
               double latitude = Double.parseDouble((String)kl.n_2.c0(coordinates, new String[]{","}, 0, 6).get(0));
               double longitude = Double.parseDouble((String)kl.n_2.c0(coordinates, new String[]{","}, 0, 6).get(1));
               locationActivity.setLocation(new LatLng(latitude, longitude));
               ProgressFormBinding locationBinding = locationActivity.mBinding;
               if (locationBinding != null) {
                  locationBinding.progressIndicator.b();
               } else {
                  f4.c_2.J("mBinding");
                  throw null;
               }
            }

            // This runs whether or not coordinates arrived, so a null error also reaches the
            // logger.
            ErrorLogger.log(locationError);
            break;
         default:
            SettingsActivity settingsActivity = (SettingsActivity)this.target;
            Uri uri = (Uri)first;
            Throwable settingsError = (Throwable)second;
            SettingsActivity.Companion settingsCompanion = SettingsActivity.Companion;
            f4.c_2.x(settingsActivity, "this$0");
            // The Uri is used only when no error arrived. On error the user gets a snackbar
            // instead and the presenter is not called.
            if (settingsError == null) {
               ImagePresenter presenter = settingsActivity.getPresenter();
               f4.c_2.w(uri, "uri");
               presenter.setImage(uri);
            } else {
               ErrorLogger.log(settingsError);
               ViewDataBinding settingsBinding = settingsActivity.mBinding;
               if (settingsBinding != null) {
                  Snackbar.k(settingsBinding.getRoot(), R.string.openImageSelectorError).show();
               } else {
                  f4.c_2.J("mBinding");
                  throw null;
               }
            }
      }

   }
}
