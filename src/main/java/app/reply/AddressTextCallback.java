/*
 * Takes a SavedLocation result and a Throwable as a Kotlin two-argument function. When the error
 * is null, it writes the location's summary into the held TextView, or null if the result is null;
 * otherwise it only logs the error.
 */
package app.reply;

import android.widget.TextView;

import app.logging.ErrorLogger;

import app.jalrerio.view.SavedLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddressTextCallback extends Lambda implements Function2 {

    public final TextView view;

    public AddressTextCallback(TextView view) {
        super(2);
        this.view = view;
    }

    @Override
    public final Object invoke(Object result, Object failure) {
        SavedLocation savedLocation = (SavedLocation) result;
        Throwable error = (Throwable) failure;
        if (error == null) {
            view.setText(savedLocation != null ? savedLocation.summary : null);
        } else {
            ErrorLogger.log(error);
        }
        return Unit.INSTANCE;
    }
}
