/*
 * Starts OneSignal push handling when the process starts and routes each opened notification. A
 * launch URL opens a browser intent. Otherwise, valid video fields are written into Constants'
 * static stream fields and SplashActivity is restarted in a cleared task. With neither,
 * SplashActivity is simply restarted. A static reference to the application object is kept for
 * getInstance.
 */
package com.ixverio.muftitariqmasood.utils;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.ixverio.muftitariqmasood.SplashActivity;

import org.json.JSONObject;

public class MyApplication extends Application {
    private static MyApplication mInstance;

    String TAG = "OneSignal";

    /**
     * Assigned in the constructor as well as in onCreate, so getInstance returns this object even
     * before onCreate runs.
     */
    public MyApplication() {
        mInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        mInstance = this;
    }

    // This fires when a notification is opened.
    private class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {

            Log.i(TAG, "result.notification.payload.toJSONObject().toString(): " + result.notification.payload.toJSONObject().toString());

            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            JSONObject json = result.notification.payload.toJSONObject();
            // isHandled is true when either a launch URL or complete video data is found; the
            // other flags decide which of those two branches runs.
            boolean isHandled = false, isVideo = false, isAd = false, isLaunchUrl = false;
            String openURL = null, videoLink = null, videoType = null, adType = null;

            if (json != null) {
                // optString falls back to null for a missing key, and the literal text "null" is
                // rejected next, so both cases count as absent.
                openURL = json.optString("launchURL", null);
                if (openURL != null && !openURL.equals("null")) {
                    isHandled = true;
                    isLaunchUrl = true;
                }
            }

            if (data != null) {
                videoLink = data.optString("video_url", null);
                videoType = data.optString("video_type", null);
                adType = data.optString("video_ad", null);

                // video_url and video_type must both be present; either one alone is ignored.
                if (videoLink != null && !videoLink.equals("null") && videoType != null && !videoType.equals("null")) {
                    isHandled = true;
                    isVideo = true;
                }
                if(adType != null && !adType.equals("null")) {
                    isAd = true;
                }
            }

            // A launch URL takes precedence over video data
            if (isHandled) {
                // When both a launch URL and video data arrive, isLaunchUrl sends control to the
                // browser branch.
                if (isVideo && !isLaunchUrl) {

                    Constants.STREAM_URL = videoLink;
                    // video_type must be a decimal integer string, otherwise parseInt throws a
                    // NumberFormatException here.
                    Constants.STREAM_TYPE = Integer.parseInt(videoType);
                    // Reset first so an ad type left over from an earlier notification never
                    // carries over. Example: video_ad "2" gives 2, while "5" leaves 0.
                    Constants.NOTIFICATION_AD_TYPE = 0;

                    if(isAd) {
                        if(adType.equals("1")) {
                            Log.i(TAG, "Show Intrestial Ad than Play Video: " + adType);
                            Constants.NOTIFICATION_AD_TYPE = 1;
                            playVideo();
                        }
                        else if(adType.equals("2")) {
                            Log.i(TAG, "Show Video Ad than Play Video: " + adType);
                            Constants.NOTIFICATION_AD_TYPE = 2;
                            playVideo();
                        }
                        else {
                            Log.i(TAG, "Play Video ( Wrong Ad Parameter )" + adType);
                            playVideo();
                        }
                    }
                    else {
                        Log.i(TAG, "Play Video " + videoLink);
                        playVideo();
                    }
                } else {
                    Log.i(TAG, "Browser Intent with url: " + openURL);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    // Starting an activity from the Application context requires
                    // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK drops whatever activities the task
                    // already held.
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    browserIntent.setData(Uri.parse(openURL));
                    startActivity(browserIntent);
                }
            } else {
                    Log.i(TAG, "Open Splash Screen ");

                // Reached when the payload has neither a usable launch URL nor complete video
                // data.
                Intent intent = new Intent(MyApplication.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            // ActionTaken marks a tap on a notification button rather than on its body.
            if (actionType == OSNotificationAction.ActionType.ActionTaken)
                Log.i(TAG, "Button pressed with id: " + result.action.actionID);

        }
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Expects STREAM_URL, STREAM_TYPE and NOTIFICATION_AD_TYPE to be written before it is called.
     * It sets the flag and then restarts SplashActivity in a fresh task.
     */
    private void playVideo() {
        Log.i(TAG, "Function Play Video  " + Constants.STREAM_URL + " " + Constants.STREAM_TYPE);

        Constants.FROM_NOTIFICATION = true;

        Intent intent2 = new Intent(MyApplication.this, SplashActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent2);
    }
}
