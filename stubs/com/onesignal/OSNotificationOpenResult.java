/*
 * Stand-in for the OneSignal SDK's opened notification (see OneSignal).
 */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();
}
