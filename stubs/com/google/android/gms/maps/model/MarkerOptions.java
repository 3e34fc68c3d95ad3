/*
 * Stand-in for play-services-maps' MarkerOptions, which no registry serves.
 */
package com.google.android.gms.maps.model;

/** What a new marker looks like: where, whether it can be dragged, its title. */
public final class MarkerOptions {
    LatLng position;
    boolean draggable;
    String title;

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
