/*
 * A Parcelable record of a place: text details plus nullable coordinates, so it can travel as an
 * Intent extra.
 */
package app.jalrerio.view;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedLocation implements Parcelable {
   public static final SavedLocationCreator CREATOR = new SavedLocationCreator();
   public String summary;
   public String name;
   public String address;
   public String city;
   /**
    * Boxed so that a location can exist without coordinates; writeValue and readValue carry a null
    * through the parcel.
    */
   public Double latitude;
   public Double longitude;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // createFromParcel must read in exactly this write order: name, address, city, latitude,
      // longitude, summary. Reordering either side shifts every later field.
      parcel.writeString(this.name);
      parcel.writeString(this.address);
      parcel.writeString(this.city);
      parcel.writeValue(this.latitude);
      parcel.writeValue(this.longitude);
      parcel.writeString(this.summary);
   }

   public static final class SavedLocationCreator implements Creator {
      public Object createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         SavedLocation location = new SavedLocation();
         location.name = parcel.readString();
         location.address = parcel.readString();
         location.city = parcel.readString();
         Object latitudeValue = parcel.readValue(Double.TYPE.getClassLoader());
         // Any value that is not a Double, including a written null, becomes null.
         location.latitude = latitudeValue instanceof Double ? (Double) latitudeValue : null;
         Object longitudeValue = parcel.readValue(Double.TYPE.getClassLoader());
         location.longitude = longitudeValue instanceof Double ? (Double) longitudeValue : null;
         location.summary = parcel.readString();
         return location;
      }

      public Object[] newArray(int size) {
         return new SavedLocation[size];
      }
   }
}
