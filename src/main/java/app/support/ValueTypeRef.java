/*
 * Type token through which UserDataLoader reads each child value as a String.
 */
package app.support;

import com.google.firebase.database.GenericTypeIndicator;

public final class ValueTypeRef extends GenericTypeIndicator<String> {
}
