package com.ixverio.muftitariqmasood;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen that the splash opens; its label comes from the manifest.
 */
public class MainActivity extends AppCompatActivity {
}
