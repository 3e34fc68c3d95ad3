/*
 * Dialog item handler that stores the tapped item's index in a shared IntRef, so a later button
 * handler can read the choice instead of acting at once.
 */
package app.jalrerio.view;

import android.content.DialogInterface;

import app.room.RoomRepository;
import kotlin.jvm.internal.Ref.IntRef;

public final class SelectedPositionListener implements DialogInterface.OnClickListener {
    public final IntRef selectedPosition;

    public SelectedPositionListener(IntRef selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RoomRepository.checkParameterNotNull(selectedPosition, "$selectedPosition");
        selectedPosition.element = which;
    }
}
