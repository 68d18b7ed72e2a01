/*
 * Starts each player and screen activity under Robolectric and checks what it loaded: the
 * WebView's last URL, the ExoPlayer's current item and play flag, and the manifest titles of the
 * two list screens. Both player tests write Constants.STREAM_URL before creating the activity,
 * because onCreate reads it.
 */
package com.ixverio.muftitariqmasood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.ixverio.muftitariqmasood.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void youTubePlayerLoadsVideoOfStreamUrl() {
        Constants.STREAM_URL = "dQw4w9WgXcQ";
        YtPlayerActivity activity = Robolectric.setupActivity(YtPlayerActivity.class);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        // The id sits between the embed prefix and ?autoplay=1.
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void exoPlayerPlaysStreamUrl() {
        // Nothing listens on port 1 of this machine, so the item is set without any stream being
        // served.
        Constants.STREAM_URL = "http://127.0.0.1:1/live/index.m3u8";
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class).setup();
        ExoPlayerActivity activity = controller.get();
        // The item's URI must equal the parsed URL and play-when-ready must be on; destroy() then
        // runs onDestroy, which releases the player.
        assertEquals(Uri.parse(Constants.STREAM_URL), activity.player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(activity.player.getPlayWhenReady());
        controller.destroy();
    }

    @Test
    public void mainAndStreamScreensOpen() {
        assertEquals("Videos", Robolectric.setupActivity(MainActivity.class).getTitle());
        assertEquals("Live Stream", Robolectric.setupActivity(StreamActivity.class).getTitle());
    }
}
