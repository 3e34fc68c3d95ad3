package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * String type token; WallpaperValueMapper treats a null result as no value.
 */
public final class OptionalStringTypeRef extends GenericTypeIndicator<String> {
}
