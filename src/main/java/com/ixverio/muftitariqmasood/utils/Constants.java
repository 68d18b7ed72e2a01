/*
 * Holds the server endpoint URLs and the process-wide mutable static state that other classes
 * share. Each endpoint is built by appending a script name to SERVER_URL. The non-final fields
 * start unset and are filled at run time; the notification handler in MyApplication writes the
 * stream and notification fields.
 */
package com.ixverio.muftitariqmasood.utils;

import com.ixverio.muftitariqmasood.pojo.Setting;
import com.ixverio.muftitariqmasood.pojo.Video;

public class Constants {


    //Server url

    public static final String SERVER_URL = "http://apps.videoportal.example/mtm/";

    public static final String SERVER_IMG_FIRST = "http://apps.videoportal.example/mtm/images/";

    // ===================================================================== //
    public static final String CATEGORIES_URL = SERVER_URL + "getCategories.php";
    public static final String LATEST_VIDEOS_URL = SERVER_URL + "getLatestVideos.php";
    public static final String RANDOM_VIDEOS_URL = SERVER_URL + "getRandomVideos.php";
    public static final String TRENDING_VIDEOS_URL = SERVER_URL + "getTrendingVideos.php";
    /**
     * Ends with "cat_id=" so the caller appends the id, e.g. CATEGORY_DETAIL_URL + 5 yields
     * ".../getCategoryDetail.php?cat_id=5".
     */
    public static final String CATEGORY_DETAIL_URL = SERVER_URL + "getCategoryDetail.php?cat_id=";
    public static final String SETTINGS_URL = SERVER_URL + "getSettings.php";
    public static final String STREAMS_URL = SERVER_URL + "getStreams.php";
    /**
     * Also expects a value appended, the video id after "vid=".
     */
    public static final String UPDATE_VIEW = SERVER_URL + "updateViews.php?vid=";

    // ===================================================================== //


    public static Setting SETTINGS;

    public static Video[] VIDEOS_DATA;

    /**
     * A thumbnail URL is YOUTUBE_IMG_FIRST + video id + YOUTUBE_IMG_BACK.
     */
    public static final String YOUTUBE_IMG_FIRST = "https://img.youtube.com/vi/";
    public static final String YOUTUBE_IMG_BACK = "/mqdefault.jpg";

    public static  String ST_FACEBOOK;
    public static  String ST_WEBSITE;
    public static  String ST_TWITTER;
    public static  String ST_YOUTUBE;
    public static  int ADS_COUNT;


    /**
     * A boxed Boolean; it becomes true only when playVideo runs for an opened notification.
     */
    public static Boolean FROM_NOTIFICATION = false;
    public static String STREAM_URL ;
    public static int STREAM_TYPE ;
    public static int STREAM_COUNT ;
    /**
     * Stays 0 unless a notification's video_ad is "1" or "2".
     */
    public static int NOTIFICATION_AD_TYPE = 0;


}
