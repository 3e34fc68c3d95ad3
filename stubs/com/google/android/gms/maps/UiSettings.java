/*
 * Stand-in for play-services-maps' UiSettings, which no registry serves.
 */
package com.google.android.gms.maps;

/** The map's own controls. */
public final class UiSettings {
    /**
     * Starts false; the SDK defaults true.
     */
    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
