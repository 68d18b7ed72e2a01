/*
 * Plays Constants.STREAM_URL full-screen. onCreate builds an ExoPlayer, sends its video to a
 * SurfaceView that is the whole content view, and starts playback. onDestroy releases the player
 * that onCreate created.
 */
package com.ixverio.muftitariqmasood;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.ixverio.muftitariqmasood.utils.Constants;

/**
 * Plays the stream at Constants.STREAM_URL with ExoPlayer on a full-screen surface.
 */
public class ExoPlayerActivity extends AppCompatActivity {
    /**
     * Set in onCreate and released in onDestroy. PlayerTest reads it to check the loaded media
     * item and the play-when-ready flag.
     */
    ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);

        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(surfaceView);
        player.setMediaItem(MediaItem.fromUri(Constants.STREAM_URL));
        // prepare() starts loading the media and play() sets play-when-ready, so playback begins
        // once enough is buffered, with no tap needed.
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy so it does not outlive the activity.
        player.release();
        super.onDestroy();
    }
}
