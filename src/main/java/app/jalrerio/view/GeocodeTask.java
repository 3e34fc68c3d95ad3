/*
 * Reverse-geocodes one coordinate pair into a SavedLocation for an RxJava Single. On subscribe it
 * asks the platform Geocoder, in the device's default locale, for one address; the first match is
 * flattened into a SavedLocation and emitted with onSuccess, while no match or any thrown
 * exception ends the Single with onError. The blocking lookup runs on whichever thread subscribes,
 * so callers choose the scheduler.
 */
package app.jalrerio.view;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import app.room.RoomRepository;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeocodeTask implements SingleOnSubscribe<SavedLocation> {
    public final Context context;
    public final double latitude;
    public final double longitude;
    
    @Override
    public final void subscribe(SingleEmitter<SavedLocation> emitter) {
        RoomRepository.checkParameterNotNull(context, "$context");
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // At most one address is requested.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            RoomRepository.checkNotNullMessage(addresses, "geocoder.getFromLocation(latitude, longitude, 1)");
            Address address = CollectionsKt.firstOrNull(addresses);
            if(address == null) {
                Exception exception = new Exception("AddressNotFound");
                emitter.onError(exception);
                return;
            }
            int lineCount = address.getMaxAddressLineIndex() + 1;
            ArrayList lines = new ArrayList(lineCount);
            for(int index = 0; index < lineCount; ++index) {
                lines.add(address.getAddressLine(index));
            }
            String summary = TextUtils.join(" ", lines);
            String countryCode = address.getCountryCode();
            // A missing country code, admin area or locality becomes an empty string, so
            // SavedLocation never gets null in these fields.
            if(countryCode == null) {
                countryCode = "";
            }
            String adminArea = address.getAdminArea();
            if(adminArea == null) {
                adminArea = "";
            }
            String locality = address.getLocality();
            if(locality == null) {
                locality = "";
            }
            SavedLocation savedLocation = new SavedLocation();
            // The fields map as stored: name takes the country code, address the admin area and
            // city the locality.
            savedLocation.name = countryCode;
            savedLocation.address = adminArea;
            savedLocation.city = locality;
            savedLocation.summary = summary;
            emitter.onSuccess(savedLocation);
        }
        catch(Exception exception) {
            emitter.onError(exception);
        }
    }
    
    public GeocodeTask(Context context, double latitude, double longitude) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
