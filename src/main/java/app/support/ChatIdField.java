package app.support;

/**
 * Passed to a snapshot's e call in ChatMapper when chatId is read.
 */
public final class ChatIdField extends kg.m_2<String> {
}
