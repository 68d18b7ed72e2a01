/*
 * Stand-in for the OneSignal SDK's action on a notification (see OneSignal).
 */
package com.onesignal;

public class OSNotificationAction {
    public ActionType type = ActionType.Opened;
    public String actionID;

    public enum ActionType {
        Opened, ActionTaken
    }
}
