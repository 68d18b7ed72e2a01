/*
 * Stand-in for the OneSignal SDK's notification (see OneSignal).
 */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
