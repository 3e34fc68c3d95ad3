/*
 * Stand-in for play-services-maps' LatLng, which no registry serves.
 */
package com.google.android.gms.maps.model;

/** A point on the earth, in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Stored unclamped; the SDK clamps latitude.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
