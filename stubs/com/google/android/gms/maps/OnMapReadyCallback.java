/*
 * Stand-in for play-services-maps' OnMapReadyCallback, which no registry serves.
 */
package com.google.android.gms.maps;

/** Told when a map is ready for use. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
