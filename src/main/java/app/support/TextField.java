package app.support;

/**
 * A String subclass of kg.m_2 with no body of its own.
 */
public final class TextField extends kg.m_2<String> {
}
