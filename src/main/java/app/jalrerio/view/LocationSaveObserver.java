/*
 * Takes the outcome of a Single that yields a SavedLocation for one chosen map position and
 * records it on LocationSelectorActivity. On success, the delivered SavedLocation gets the chosen
 * coordinates and becomes the activity's result. Its summary is shown, and it is set as the
 * activity's returned Intent extra. On error, a bare SavedLocation holding only the coordinates is
 * stored and the error is logged.
 */
package app.jalrerio.view;

import android.app.Activity;
import android.content.Intent;

import com.ixvonia.jalrerio.view.impl.LocationSelectorActivity;
import com.google.android.gms.maps.model.LatLng;

import app.databinding.ActivityLocationBinding;
import app.logging.ErrorLogger;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSaveObserver implements SingleObserver<SavedLocation> {
   public final LocationSelectorActivity activity;
   public final LatLng position;

   public LocationSaveObserver(LocationSelectorActivity activity, LatLng position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public final void onError(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "e");
      LocationSelectorActivity activity = this.activity;
      // Only the coordinates are filled here. Name, address, city and summary stay null, and no
      // result Intent is set on this path.
      activity.result = new SavedLocation();
      activity.result.latitude = this.position.latitude;
      SavedLocation result = activity.result;
      if (result != null) {
         result.longitude = this.position.longitude;
      }

      ErrorLogger.log(error);
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "d");
      // The subscription joins the activity's disposables, so it is disposed together with the
      // activity's other work.
      this.activity.disposables.add(disposable);
   }

   @Override
   public final void onSuccess(SavedLocation location) {
      Intrinsics.checkNotNullParameter(location, "t");
      this.activity.result = location;
      // The requested position overwrites any coordinates the delivered location carried, so the
      // stored result always matches position.
      location.latitude = this.position.latitude;
      SavedLocation result = this.activity.result;
      if (result != null) {
         result.longitude = this.position.longitude;
      }

      ActivityLocationBinding binding = this.activity.binding;
      if (binding != null) {
         // Each binding read throws UninitializedPropertyAccessException if the activity's binding
         // was never assigned, and this happens before setResult is reached.
         binding.addresText.setText(location.summary);
         binding = this.activity.binding;
         if (binding != null) {
            binding.progressIndicator.hide();
            Intent intent = new Intent();
            // The reader of this result must use the same key spelling, "locaionKEy".
            intent.putExtra("locaionKEy", this.activity.result);
            this.activity.setResult(Activity.RESULT_OK, intent);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }
}
