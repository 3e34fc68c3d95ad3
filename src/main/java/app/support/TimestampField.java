package app.support;

/**
 * Passed to a snapshot's e call in ChatMapper when the Long timestamp is read.
 */
public final class TimestampField extends kg.m_2<Long> {
}
