package app.jalrerio.view;

import android.content.Context;

public final class LockedLayoutManager extends androidx.recyclerview.widget.r_2 {
    @Override
    public final int j() {
        return -1;
    }

    public LockedLayoutManager(Context context) {
        super(context);
    }
}
