/*
 * Stand-in for play-services-maps' Marker, which no registry serves.
 */
package com.google.android.gms.maps.model;

/** A marker on a GoogleMap. */
public final class Marker {
    private LatLng position;
    private final boolean draggable;
    private final String title;
    private boolean removed;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.draggable = options.draggable;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only sets a flag in this stub, where the Maps SDK also takes the marker off its map.
     */
    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
