/*
 * Stand-in for SmartLocation (io.nlopez.smartlocation), which no registry serves. Fixes come from
 * the platform's LocationManager, GPS or network.
 */
package io.nlopez.smartlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.nlopez.smartlocation.location.LocationProvider;

/** Entry point: SmartLocation.with(context).location(provider). */
public final class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context.getApplicationContext());
    }

    /**
     * The provider is ignored, so every control reads the platform LocationManager; SmartLocation
     * takes its fixes through the provider given.
     */
    public LocationControl location(LocationProvider provider) {
        return new LocationControl(context);
    }

    /** Reads the last known fix or asks for new ones. */
    @SuppressLint("MissingPermission")
    public static final class LocationControl {
        private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        private final LocationManager locationManager;
        private boolean oneFix;

        LocationControl(Context context) {
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        /** The newest fix any provider knows, or null. */
        public Location getLastLocation() {
            Location last = null;
            for (String provider : PROVIDERS) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            return last;
        }

        /** Tells listener each fix from the GPS provider, or only the first with oneFix. */
        public void start(OnLocationUpdatedListener listener) {
            LocationListener updates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (oneFix) {
                        locationManager.removeUpdates(this);
                    }
                    listener.onLocationUpdated(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Asks GPS alone with zero minimum time and distance; SmartLocation asks the chosen
            // provider and offers stop().
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, updates, Looper.getMainLooper());
        }
    }
}
