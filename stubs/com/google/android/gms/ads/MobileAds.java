/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: no ad is fetched
 * or drawn. Only the members that SAThanPlayVideoActivity calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
