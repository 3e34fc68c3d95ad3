/*
 * Dialog button handler that calls start on the splash activity's presenter.
 */
package app.jalrerio.view;

import android.content.DialogInterface;

import app.room.RoomRepository;
import com.ixvonia.jalrerio.view.impl.SplashActivity;
import app.contract.SplashContract;

public final class StartPresenterClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public StartPresenterClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RoomRepository.checkParameterNotNull(activity, "this$0");
        SplashContract presenter = activity.mPresenter;
        // mPresenter must be assigned before the dialog is clicked; if not, throwUninitialized is
        // called, and should it return, throw null raises a NullPointerException.
        if (presenter == null) {
            RoomRepository.throwUninitialized("mPresenter");
            throw null;
        }
        presenter.start();
    }
}
