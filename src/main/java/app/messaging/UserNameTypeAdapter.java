/*
 * Type token for reading database snapshot values as String.
 */
package app.messaging;

import com.google.firebase.database.GenericTypeIndicator;

public final class UserNameTypeAdapter extends GenericTypeIndicator<String> {
}
