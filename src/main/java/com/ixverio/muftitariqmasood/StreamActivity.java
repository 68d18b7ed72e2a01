package com.ixverio.muftitariqmasood;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The live stream screen that the splash opens when the server counts streams; its label comes
 * from the manifest.
 */
public class StreamActivity extends AppCompatActivity {
}
