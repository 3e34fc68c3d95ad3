/*
 * Changes RecyclerView smooth scrolling only in its vertical snap preference and keeps every other
 * LinearSmoothScroller default.
 */
package app.jalrerio.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** Smooth scroll for the chat list that ends with the target row at the start of the list. */
public final class SnapToStartScroller extends LinearSmoothScroller {
    @Override
    public final int getVerticalSnapPreference() {
        // The target's top lines up with the list's top edge whether the scroll runs up or down.
        return SNAP_TO_START;
    }

    public SnapToStartScroller(Context context) {
        super(context);
    }
}
