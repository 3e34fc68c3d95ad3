package app.jalrerio.view;

import callbacks.Action1;

import core.NoResult;

import reflection.BoundMethodReference;

import app.room.RoomRepository;

/**
 * Method reference to onReportDialogClosed that sends the entered reason to reportRoom. receiver
 * must be a RoomFragment, or the cast fails.
 */
public final class ReportDialogClosedCallback extends BoundMethodReference implements Action1 {
    @Override
    public final Object invoke(Object o) {
        String reason = (String) o;
        RoomRepository.checkParameterNotNull(reason, "p0");
        RoomFragment fragment = (RoomFragment) receiver;
        RoomFragment.Companion companion = RoomFragment.Companion;
        fragment.getPresenter3().reportRoom(reason);
        return NoResult.INSTANCE;
    }

    public ReportDialogClosedCallback(Object o) {
        super(1, o, RoomFragment.class, "onReportDialogClosed", "onReportDialogClosed(Ljava/lang/String;)V");
    }
}
