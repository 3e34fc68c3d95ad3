package app.support;

import kg.m_2;

/**
 * Subclass of m_2 with no type argument. Its values are cast to Integer when shards are summed.
 */
public final class RawValueLoader extends m_2 {
}
