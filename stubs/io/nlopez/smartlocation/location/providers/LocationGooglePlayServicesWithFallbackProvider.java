/*
 * Stand-in for SmartLocation's LocationGooglePlayServicesWithFallbackProvider, which no registry
 * serves. With no Play services here, fixes come from the platform's LocationManager.
 */
package io.nlopez.smartlocation.location.providers;

import android.content.Context;

import io.nlopez.smartlocation.location.LocationProvider;

/** Fused location, falling back to the platform's. */
public final class LocationGooglePlayServicesWithFallbackProvider implements LocationProvider {

    /**
     * Empty here; the library's provider uses context for Play services.
     */
    public LocationGooglePlayServicesWithFallbackProvider(Context context) {
    }
}
