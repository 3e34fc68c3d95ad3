/*
 * Dialog button handler that sends the country picked from a list to the settings presenter. It
 * takes the chosen index from a shared IntRef, not from the button's which argument, so
 * SelectedPositionListener, if given the same IntRef, must record the tap first.
 */
package app.jalrerio.view;

import android.content.DialogInterface;

import app.room.RoomRepository;
import com.ixvonia.jalrerio.view.impl.SettingsActivity;
import model.Country;
import kotlin.jvm.internal.Ref.IntRef;

import java.util.List;

public final class CountryPickerClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final List countries;
    public final IntRef selectedPosition;

    public CountryPickerClickListener(SettingsActivity activity, List countries, IntRef selectedPosition) {
        this.activity = activity;
        this.countries = countries;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RoomRepository.checkParameterNotNull(activity, "this$0");
        RoomRepository.checkParameterNotNull(countries, "$countries");
        RoomRepository.checkParameterNotNull(selectedPosition, "$selectedPosition");
        // An index outside the list makes get throw IndexOutOfBoundsException before the presenter
        // is called.
        activity.getPresenter().selectCountry(((Country) countries.get(selectedPosition.element)).countryCode);
    }
}
