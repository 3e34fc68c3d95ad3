package app.support;

/**
 * A Boolean subclass of kg.m_2 with no body of its own.
 */
public final class BooleanField extends kg.m_2<Boolean> {
}
