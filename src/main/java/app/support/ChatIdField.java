package app.support;

import com.google.firebase.database.GenericTypeIndicator;

/**
 * Passed to a snapshot's getValue call in ChatMapper when chatId is read.
 */
public final class ChatIdField extends GenericTypeIndicator<String> {
}
