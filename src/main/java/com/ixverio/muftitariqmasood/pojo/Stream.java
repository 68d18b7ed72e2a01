package com.ixverio.muftitariqmasood.pojo;

/**
 * The "Streams" object of the settings response, filled by Gson by field name.
 */
public class Stream {
    private String streamStatus;

    public String getStreamStatus() {
        return streamStatus;
    }
}
