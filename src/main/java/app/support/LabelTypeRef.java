/*
 * Type token through which SnapshotValueMapper reads a snapshot's label as a String.
 */
package app.support;

import com.google.firebase.database.GenericTypeIndicator;

public final class LabelTypeRef extends GenericTypeIndicator<String> {
}
