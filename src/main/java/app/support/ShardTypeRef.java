package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * Subclass of GenericTypeIndicator that fixes its type argument to Integer, the type of the counter
 * shards it reads.
 */
public final class ShardTypeRef extends GenericTypeIndicator<Integer> {
}
