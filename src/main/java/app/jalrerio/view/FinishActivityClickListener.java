/*
 * Dialog button handler that closes the splash screen by finishing its activity; it ignores the
 * dialog and the button pressed, so it fits any button.
 */
package app.jalrerio.view;

import android.app.Activity;
import android.content.DialogInterface;

import app.room.RoomRepository;
import com.ixvonia.jalrerio.view.impl.SplashActivity;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public FinishActivityClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RoomRepository.checkParameterNotNull(activity, "this$0");
        activity.finish();
    }
}
