package app.support;

import kg.m_2;

/**
 * Subclass of m_2 that fixes its type argument to Integer.
 */
public final class IntegerValueLoader extends m_2<Integer> {
}
