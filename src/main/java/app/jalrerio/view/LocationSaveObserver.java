package app.jalrerio.view;

import android.app.Activity;
import android.content.Intent;

import com.ixvonia.jalrerio.view.impl.LocationSelectorActivity;
import com.google.android.gms.maps.model.LatLng;

import app.databinding.ProgressFormBinding;
import logging.ErrorLogger;

/**
 * Whether the lookup succeeds or fails, activity.result ends up holding the selected position's
 * coordinates.
 */
public final class LocationSaveObserver implements sj.q {
   public final LocationSelectorActivity activity;
   public final LatLng position;

   public LocationSaveObserver(LocationSelectorActivity activity, LatLng position) {
      this.activity = activity;
      this.position = position;
   }

   /**
    * On failure, a new SavedLocation holds only the coordinates, with name, address, city and
    * summary left null. No activity result or intent is set here.
    */
   public final void b(Throwable error) {
      f4.c_2.x(error, "e");
      LocationSelectorActivity activity = this.activity;
      activity.result = new SavedLocation();
      activity.result.latitude = this.position.latitude;
      SavedLocation result = activity.result;
      if (result != null) {
         result.longitude = this.position.longitude;
      }

      ErrorLogger.log(error);
   }

   public final void d(uj.b_2 disposable) {
      f4.c_2.x(disposable, "d");
      // The subscription joins the activity's compositeDisposable, so it is disposed together with
      // the activity's other work.
      this.activity.compositeDisposable.add(disposable);
   }

   public final void c(Object obj) {
      SavedLocation location = (SavedLocation)obj;
      f4.c_2.x(location, "t");
      this.activity.result = location;
      // The coordinates returned by the lookup are replaced by the position the user picked.
      location.latitude = this.position.latitude;
      SavedLocation result = this.activity.result;
      if (result != null) {
         result.longitude = this.position.longitude;
      }

      ProgressFormBinding binding = this.activity.mBinding;
      if (binding != null) {
         binding.locationText.setText(location.summary);
         binding = this.activity.mBinding;
         if (binding != null) {
            binding.progressIndicator.b();
            Activity hostActivity = this.activity;
            Intent intent = new Intent();
            // The reader of this result must use the same key spelling, "locaionKEy". -1 is
            // Activity.RESULT_OK.
            intent.putExtra("locaionKEy", this.activity.result);
            hostActivity.setResult(-1, intent);
         } else {
            f4.c_2.J("mBinding");
            throw null;
         }
      } else {
         f4.c_2.J("mBinding");
         throw null;
      }
   }
}
