/*
 * Type token through which LocationFetcher reads a child's chatId as a String.
 */
package app.support;

import com.google.firebase.database.GenericTypeIndicator;

public final class StringTypeRef extends GenericTypeIndicator<String> {
}
