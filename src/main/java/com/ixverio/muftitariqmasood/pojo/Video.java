package com.ixverio.muftitariqmasood.pojo;

/**
 * A video of the server's lists; Constants.VIDEOS_DATA holds them.
 */
public class Video {
}
