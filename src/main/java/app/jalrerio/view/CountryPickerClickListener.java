package app.jalrerio.view;

import android.content.DialogInterface;

import app.room.RoomRepository;
import com.ixvonia.jalrerio.view.impl.SettingsActivity;
import model.Country;
import kotlin.jvm.internal.Ref.IntRef;

import java.util.List;

/**
 * Confirm button of the country dialog. The chosen country comes from selectedPosition, which
 * SelectedPositionListener updates, not from which.
 */
public final class CountryPickerClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final List countries;
    public final IntRef selectedPosition;

    public CountryPickerClickListener(SettingsActivity settingsActivity, List list, IntRef intRef) {
        this.activity = settingsActivity;
        this.countries = list;
        this.selectedPosition = intRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsActivity activity = this.activity;
        List countries = this.countries;
        IntRef selectedPosition = this.selectedPosition;
        RoomRepository.checkParameterNotNull(activity, "this$0");
        RoomRepository.checkParameterNotNull(countries, "$countries");
        RoomRepository.checkParameterNotNull(selectedPosition, "$selectedPosition");
        // If no item was tapped, element still holds the caller's initial value. An index outside
        // countries throws IndexOutOfBoundsException.
        activity.getPresenter().selectCountry(((Country) countries.get(selectedPosition.element)).countryCode);
    }
}
