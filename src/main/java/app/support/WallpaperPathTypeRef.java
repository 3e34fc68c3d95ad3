package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * Subclass of GenericTypeIndicator that fixes its type argument to String.
 */
public final class WallpaperPathTypeRef extends GenericTypeIndicator<String> {
}
