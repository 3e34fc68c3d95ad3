package app.support;

/**
 * Passed to a snapshot's e call in ChatMapper when uid is read.
 */
public final class UidField extends kg.m_2<String> {
}
