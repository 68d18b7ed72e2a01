/*
 * Runs the ad screen for several ad types, with and without an ad unit id, and checks that it
 * finishes and opens the player chosen by STREAM_TYPE. The ad classes answer a load by posting to
 * the main looper. The helper therefore idles the looper before reading which activity was
 * started.
 */
package com.ixverio.muftitariqmasood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixverio.muftitariqmasood.pojo.Setting;
import com.ixverio.muftitariqmasood.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SAThanPlayVideoActivityTest {

    /** Runs the ad screen for an ad type and the server's ad unit id, and returns the player it opened. */
    private static String playerAfterAd(int adType, String adUnitId, int streamType) {
        Constants.NOTIFICATION_AD_TYPE = adType;
        Constants.STREAM_TYPE = streamType;
        // Gson builds a Setting with both ad unit ids set to the same value; an empty id makes
        // either ad's load fail.
        Constants.SETTINGS = new Gson().fromJson(
                "{\"admobIntrestitialId\":\"" + adUnitId + "\",\"admobVideoAdId\":\"" + adUnitId + "\"}", Setting.class);
        Activity activity = Robolectric.buildActivity(SAThanPlayVideoActivity.class).setup().get();
        // Idling runs the posted load answer and, for a loaded ad, the show and close callbacks
        // that lead on to the player.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void adOrNoneLeadsToPlayerOfStreamType() {
        String youTube = YtPlayerActivity.class.getName();
        String exo = ExoPlayerActivity.class.getName();
        // Whether the ad loads or fails, the screen ends at the player for STREAM_TYPE: 1 gives
        // YtPlayerActivity and 0 gives ExoPlayerActivity, also with ad type 0.
        assertEquals(youTube, playerAfterAd(1, "interstitial-unit", 1));
        assertEquals(exo, playerAfterAd(1, "", 0));
        assertEquals(exo, playerAfterAd(2, "rewarded-unit", 0));
        assertEquals(youTube, playerAfterAd(2, "", 1));
        assertEquals(exo, playerAfterAd(0, "", 0));
    }
}
