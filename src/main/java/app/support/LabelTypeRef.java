package app.support;

import database.GenericTypeIndicator;

/**
 * String type token for the label read by SnapshotValueMapper.
 */
public final class LabelTypeRef extends GenericTypeIndicator<String> {
}
