/*
 * Checks app start-up and push-notification routing under Robolectric. The launcher entry must
 * resolve to SplashActivity, whose myApplication is the app's MyApplication. Each notification
 * test fires the OneSignal handler that the app registered at start-up, then reads the next
 * started activity from the application's shadow. setUp resets the static Constants flags the
 * handler writes, since static values persist from test to test.
 */
package com.ixverio.muftitariqmasood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ixverio.muftitariqmasood.utils.Constants;
import com.ixverio.muftitariqmasood.utils.MyApplication;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Every activity the handler starts must carry both flags; open() asserts this on each intent.
     */
    private static final int NEW_AND_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static fields survive between tests, so they are cleared before each one.
        Constants.FROM_NOTIFICATION = false;
        Constants.NOTIFICATION_AD_TYPE = 0;
    }

    /** Opens a notification as the push service does on a tap, and returns the activity it started. */
    private Intent open(String launchUrl, String additionalData) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.launchURL = launchUrl;
        // A null argument gives a payload with no additional data; otherwise the JSON text is
        // parsed into the payload.
        result.notification.payload.additionalData = additionalData == null ? null : new JSONObject(additionalData);
        OneSignal.notificationOpened(result);
        // The handler starts activities from the application, so the application's shadow records
        // the intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NEW_AND_CLEAR_TASK, started.getFlags());
        return started;
    }

    @Test
    public void startsMyApplicationAndLaunchesSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                launcher.setClassName(app, info.activityInfo.name));
        // No settings server runs here: a refused port on this machine stands for it.
        controller.get().settingsUrl = "http://127.0.0.1:1/getSettings.php";
        // setup() runs the splash's lifecycle. Its myApplication must be the very object
        // Robolectric created from the manifest.
        assertTrue(app instanceof MyApplication);
        assertSame(app, controller.setup().get().myApplication);
    }

    @Test
    public void launchUrlOpensBrowserBeforeVideo() throws Exception {
        // With both a launch URL and video data, the URL wins: a VIEW intent for it is started and
        // FROM_NOTIFICATION stays false.
        Intent intent = open("https://example.org/news", "{\"video_url\":\"abc\",\"video_type\":\"1\"}");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/news", intent.getDataString());
        assertFalse(Constants.FROM_NOTIFICATION);
    }

    @Test
    public void videoDataSetsConstantsAndOpensSplash() throws Exception {
        // Pairs of sent video_ad and expected NOTIFICATION_AD_TYPE: 1 and 2 pass through, while 9
        // becomes 0.
        String[][] adTypes = {{"1", "1"}, {"2", "2"}, {"9", "0"}};
        for (String[] adType : adTypes) {
            // video_type "0" must become STREAM_TYPE 0, and video_url must be copied into
            // STREAM_URL.
            Intent intent = open(null, "{\"video_url\":\"abc\",\"video_type\":\"0\",\"video_ad\":\"" + adType[0] + "\"}");
            assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("abc", Constants.STREAM_URL);
            assertEquals(0, Constants.STREAM_TYPE);
            assertEquals(Integer.parseInt(adType[1]), Constants.NOTIFICATION_AD_TYPE);
            assertTrue(Constants.FROM_NOTIFICATION);
        }
    }

    @Test
    public void plainNotificationOpensSplash() throws Exception {
        // With only video_url, the splash still opens but FROM_NOTIFICATION stays false.
        Intent intent = open(null, "{\"video_url\":\"abc\"}");
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(Constants.FROM_NOTIFICATION);
    }
}
