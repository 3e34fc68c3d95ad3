/*
 * Type token for reading database snapshot values as Double.
 */
package app.messaging;

import com.google.firebase.database.GenericTypeIndicator;

public final class ScoreTypeAdapter extends GenericTypeIndicator<Double> {
}
