/*
 * Loads YouTube's embed page for the id held in Constants.STREAM_URL into a WebView that fills the
 * screen, with JavaScript on and autoplay allowed.
 */
package com.ixverio.muftitariqmasood;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixverio.muftitariqmasood.utils.Constants;

/**
 * Plays the YouTube video whose id is Constants.STREAM_URL in YouTube's embedded web player.
 */
public class YtPlayerActivity extends AppCompatActivity {
    static final String YOUTUBE_EMBED_FIRST = "https://www.youtube.com/embed/";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // The embedded player needs JavaScript. Lifting the user-gesture rule lets autoplay=1
        // start playback without a tap.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        setContentView(webView);
        webView.loadUrl(YOUTUBE_EMBED_FIRST + Constants.STREAM_URL + "?autoplay=1");
    }
}
