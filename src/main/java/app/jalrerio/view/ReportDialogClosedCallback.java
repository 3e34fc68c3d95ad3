/*
 * Bridges a text dialog's result to a room report: the receiver held by the Kotlin function
 * reference is cast to RoomFragment, and the entered reason String goes to its presenter's
 * reportRoom, returning Unit.
 */
package app.jalrerio.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.room.RoomRepository;

public final class ReportDialogClosedCallback extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object o) {
        String reason = (String) o;
        RoomRepository.checkParameterNotNull(reason, "p0");
        RoomFragment fragment = (RoomFragment) receiver;
        fragment.getRoomPresenter().reportRoom(reason);
        return Unit.INSTANCE;
    }

    public ReportDialogClosedCallback(Object o) {
        super(1, o, RoomFragment.class, "onReportDialogClosed", "onReportDialogClosed(Ljava/lang/String;)V", 0);
    }
}
