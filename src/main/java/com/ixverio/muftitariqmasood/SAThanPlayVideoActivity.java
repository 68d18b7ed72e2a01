/*
 * Shows an advertisement chosen by Constants.NOTIFICATION_AD_TYPE, then opens a video player and
 * finishes. Type 1 loads an interstitial and plays the video once it closes or fails to load. Type
 * 2 waits for the rewarded video ad and plays after it closes or fails to load. Any other value
 * plays at once. The rewarded ad is loaded for every type, and its pause, resume and destroy calls
 * follow the activity lifecycle.
 */
package com.ixverio.muftitariqmasood;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixverio.muftitariqmasood.utils.Constants;

/**
 * Implements RewardedVideoAdListener so the rewarded-ad callbacks arrive here, but only the
 * loaded, closed and failed-to-load callbacks act, and only for ad type 2.
 */
public class SAThanPlayVideoActivity extends AppCompatActivity implements RewardedVideoAdListener {
    String TAG = "ShowAdvertisementThenPlayVideo";
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sathan_play_video);

        //Initialize Mobile Ads SDK with ID
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        // The dialog cannot be cancelled. It stays up until the activity is destroyed, after
        // playVideo finishes it.
        loadingDialog = makeAlertDialog();
        loadingDialog.show();


        // This rewarded ad object must exist before onResume, onPause and onDestroy run, because
        // they call it without a null check.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        if (Constants.NOTIFICATION_AD_TYPE == 1) {
            Log.i(TAG, "Show Intrestial Ad Than Play Video  " + Constants.STREAM_URL + " " + Constants.STREAM_TYPE);
            //If Intrestial is Enable than Show Intrestial Add
            // Create the InterstitialAd and set the adUnitId.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Constants.SETTINGS.getAdmobIntrestitialId());
            AdRequest adRequest = new AdRequest.Builder().build();

            mInterstitialAd.loadAd(adRequest);

            // onAdLoaded shows the interstitial, and the two callbacks below hand off to
            // playVideo, so one of them must fire before the user leaves the loading dialog.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.i(TAG, "Intrestitial Ad Failed to Load");
                    // A failed load still goes on to the video, so the user is not left waiting on
                    // the dialog.
                    playVideo();

                }

                @Override
                public void onAdClosed() {
                    Log.i(TAG, "Intrestitial Ad Closed");
                    playVideo();

                }
            });
        } else if (Constants.NOTIFICATION_AD_TYPE == 2) {
            Log.i(TAG, "Waiting for video ad to load");

        } else {
            Log.i(TAG, "Ad = false -- only Play Video  " + Constants.STREAM_URL + " " + Constants.STREAM_TYPE);
            playVideo();
        }

    }

    /**
     * STREAM_TYPE 1 opens YtPlayerActivity and 0 opens ExoPlayerActivity, each finishing this
     * activity. Any other value only logs, so the activity stays open behind the loading dialog.
     */
    private void playVideo() {
        if (Constants.STREAM_TYPE == 1) {
            startActivity(new Intent(SAThanPlayVideoActivity.this, YtPlayerActivity.class));
            finish();
        } else if (Constants.STREAM_TYPE == 0) {
            startActivity(new Intent(SAThanPlayVideoActivity.this, ExoPlayerActivity.class));
            finish();
        } else {
            Log.i(TAG, "Invalid Video Type");

        }
    }

    private AlertDialog makeAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Loading......");
        builder.setCancelable(false);
        return builder.create();
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(Constants.SETTINGS.getAdmobVideoAdId(),
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i(TAG, "onRewardedVideoAdLoaded: ");
        if (Constants.NOTIFICATION_AD_TYPE == 2) {
            // If the ad reports loaded but isLoaded is false, a new load is requested and the wait
            // goes on until a later callback.
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            } else {
                loadRewardedVideoAd();
            }
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.i(TAG, "onRewardedVideoAdOpened: ");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.i(TAG, "onRewardedVideoStarted: ");

    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.i(TAG, "onRewardedVideoAdClosed: ");

        // Other ad types ignore this callback, because their video is started by the interstitial
        // listener or directly in onCreate.
        if (Constants.NOTIFICATION_AD_TYPE == 2) {

            playVideo();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.i(TAG, "onRewarded: Reward Type = "+ rewardItem.getType()+" Reward Amount = "+rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.i(TAG, "onRewardedVideoAdLeftApplication: ");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int error) {
        Log.i(TAG, "onRewardedVideoAdFailedToLoad: " + error);

        if (Constants.NOTIFICATION_AD_TYPE == 2) {

            playVideo();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.i(TAG, "onRewardedVideoCompleted: ");
    }

    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
    }


    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        // Dismissing here removes the loading dialog's window before the activity goes away.
        loadingDialog.dismiss();
        super.onDestroy();
    }

}
