/*
 * Stand-in for the OneSignal SDK's OSNotificationAction, which no registry serves.
 */
package com.onesignal;

/** How a notification was opened: the notification itself, or one of its buttons. */
public final class OSNotificationAction {
    private final ActionType type;
    private final String actionId;

    /** Opened: the notification was tapped; ActionTaken: one of its buttons. */
    public enum ActionType {
        Opened, ActionTaken
    }

    public OSNotificationAction(ActionType type, String actionId) {
        this.type = type;
        this.actionId = actionId;
    }

    public ActionType getType() {
        return type;
    }

    public String getActionId() {
        return actionId;
    }
}
