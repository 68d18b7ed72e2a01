/*
 * Stand-in for the OneSignal SDK's notification payload (see OneSignal).
 */
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
    public String launchURL;

    /** The payload's own fields as JSON; a missing one is left out. */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("additionalData", additionalData);
            json.put("launchURL", launchURL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
