/*
 * Stand-in for SmartLocation's OnLocationUpdatedListener, which no registry serves.
 */
package io.nlopez.smartlocation;

import android.location.Location;

/** Told each location fix. */
public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
