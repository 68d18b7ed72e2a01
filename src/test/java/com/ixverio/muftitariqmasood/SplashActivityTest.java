/*
 * Drives SplashActivity against a local HTTP server that returns whatever settingsJson holds. It
 * then checks where the splash goes: the stream, main or ad screen, an update dialog, or a Refresh
 * button after a failure. A lifecycle callback catches each splash before its onCreate, points it
 * at the server and stores it in activity. Volley answers off the main thread and posts back to
 * the main looper, so awaitAnswer sleeps and idles until an outcome appears. Static Constants are
 * reset before each test.
 */
package com.ixverio.muftitariqmasood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application.ActivityLifecycleCallbacks;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixverio.muftitariqmasood.utils.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private HttpServer server;
    private String settingsJson;
    private String settingsUrl;
    /**
     * Counts the requests the server received; the refresh test expects exactly two.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private SplashActivity activity;

    @Before
    public void setUp() throws Exception {
        Constants.FROM_NOTIFICATION = false;
        Constants.STREAM_COUNT = 0;
        Constants.SETTINGS = null;
        // Port 0 lets the system pick a free port; settingsUrl is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // settingsJson is read per request, so a test can change the answer before Refresh
            // asks again.
            byte[] body = settingsJson.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        settingsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/getSettings.php";
        // Every splash, the first and one that Refresh recreates, asks this server.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                    // onActivityPreCreated runs before onCreate, so the URL is in place before the
                    // splash sends its request.
                    if (method.getName().equals("onActivityPreCreated") && args[0] instanceof SplashActivity) {
                        activity = (SplashActivity) args[0];
                        activity.settingsUrl = settingsUrl;
                    }
                    // All ActivityLifecycleCallbacks methods return void, so null serves for every
                    // call.
                    return null;
                }));
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port, and each test starts its own server.
        server.stop(0);
    }

    private static String settings(String streamStatus, String disableLiveStream, String versionCode,
                                   String updateType, String updateLink) {
        // Builds a response with a Streams object and a one-entry Settings array whose
        // appUpdateMsg is fixed. For example, settings("3","0","1","0","") means 3 streams, live
        // not disabled, version 1, update type 0 and no link.
        return "{\"Streams\":{\"streamStatus\":\"" + streamStatus + "\"},\"Settings\":[{\"disableLiveStream\":\""
                + disableLiveStream + "\",\"appVersionCode\":\"" + versionCode + "\",\"appUpdateType\":\""
                + updateType + "\",\"appUpdateLink\":\"" + updateLink + "\",\"appUpdateMsg\":\"Version 2 is out\"}]}";
    }

    /** Starts the splash and idles the main looper until Volley's answer has been handled. */
    private void startSplash(String json) throws InterruptedException {
        settingsJson = json;
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitAnswer();
    }

    private void awaitAnswer() throws InterruptedException {
        // The loop stops at the first outcome: finished, a dialog or Refresh shown. The ten-second
        // deadline keeps a lost answer from hanging the test, which then fails on its assertions.
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && ShadowDialog.getLatestDialog() == null
                && activity.btnRefresh.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextScreen() {
        assertTrue(activity.isFinishing());
        // Each call takes the next recorded intent, so it names the screen the latest splash
        // opened.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void savesSettingsAndRoutesToNextScreen() throws Exception {
        // streamStatus "3" is stored as STREAM_COUNT 3 and, with live not disabled, leads to
        // StreamActivity.
        startSplash(settings("3", "0", "1", "0", ""));
        assertEquals(3, Constants.STREAM_COUNT);
        assertEquals("0", Constants.SETTINGS.getDisableLiveStream());
        assertEquals(StreamActivity.class.getName(), nextScreen());

        // Disabling live, or a stream count of 0, sends the splash to MainActivity instead.
        startSplash(settings("3", "1", "1", "0", ""));
        assertEquals(MainActivity.class.getName(), nextScreen());

        startSplash(settings("0", "0", "0", "0", ""));
        assertEquals(MainActivity.class.getName(), nextScreen());

        // A splash opened from a notification goes to the ad screen, even with settings that would
        // otherwise lead to MainActivity.
        Constants.FROM_NOTIFICATION = true;
        startSplash(settings("3", "1", "1", "0", ""));
        assertEquals(SAThanPlayVideoActivity.class.getName(), nextScreen());
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        // Server version 2 is above the installed version code, so a dialog shows appUpdateMsg
        // instead of moving on.
        startSplash(settings("0", "0", "2", "0", "http://127.0.0.1/app.apk"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 2 is out", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens appUpdateLink and finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://127.0.0.1/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // Clearing the last dialog keeps awaitAnswer from stopping at the previous splash's
        // dialog.
        ShadowDialog.reset();
        startSplash(settings("0", "0", "2", "0", ""));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the update continues to the usual next screen, here MainActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextScreen());

        ShadowDialog.reset();
        // Update type "1" hides the negative button. With an empty link, the positive button opens
        // the store page for the app's package.
        startSplash(settings("0", "0", "2", "1", ""));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.ixverio.muftitariqmasood",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once version 3 is installed, the server's version 3 is no longer an update.
        ShadowDialog.reset();
        // The installed version code becomes 3, equal to the server's, so the next splash moves on
        // without a dialog.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 3;
        startSplash(settings("0", "0", "3", "0", ""));
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    /**
     * A failure must show a toast, hide the progress bar and reveal Refresh.
     */
    private void assertRefreshShown() {
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.btnRefresh.getVisibility());
    }

    @Test
    public void failedSettingsShowRefreshWhichAsksAgain() throws Exception {
        // A Settings array with no entry and no Streams object ends in failure, and SETTINGS stays
        // null.
        startSplash("{\"Settings\":[]}");
        assertRefreshShown();
        assertNull(Constants.SETTINGS);

        settingsJson = settings("0", "0", "1", "0", "");
        // Refresh sends a second request to the same server, which now answers with valid
        // settings, so the splash moves on.
        activity.btnRefresh.performClick();
        idle();
        awaitAnswer();
        assertEquals(2, requests.get());
        assertEquals(MainActivity.class.getName(), nextScreen());

        // A refused port makes the request itself fail, which also ends in Refresh.
        settingsUrl = "http://127.0.0.1:1/getSettings.php";
        startSplash(settingsJson);
        assertRefreshShown();
    }
}
