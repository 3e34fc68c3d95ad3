package app.support;

import kg.m_2;

/**
 * Subclass of m_2 that fixes its type argument to String.
 */
public final class StringValueLoader extends m_2<String> {
}
