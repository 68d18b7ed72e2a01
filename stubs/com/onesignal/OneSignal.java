/*
 * Stand-in for the OneSignal push-notification SDK, whose push service cannot be reached here.
 * Only the members that MyApplication calls, and notificationOpened, which hands an opened
 * notification to the handler that init() kept, as the service does when a notification is tapped.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static NotificationOpenedHandler notificationOpenedHandler;

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void notificationOpened(OSNotificationOpenResult result) {
        notificationOpenedHandler.notificationOpened(result);
    }

    public static class Builder {
        private NotificationOpenedHandler openedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
        }
    }
}
