/*
 * Type token for reading database snapshot values as Integer.
 */
package app.messaging;

import com.google.firebase.database.GenericTypeIndicator;

public final class CountTypeAdapter extends GenericTypeIndicator<Integer> {
}
