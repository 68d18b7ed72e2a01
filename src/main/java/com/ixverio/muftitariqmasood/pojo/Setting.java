/*
 * Holds one settings entry from the server as strings, filled by Gson matching field names to JSON
 * keys, so renaming a field breaks its mapping.
 */
package com.ixverio.muftitariqmasood.pojo;

/**
 * One entry of the "Settings" array of the settings response, filled by Gson by field name.
 */
public class Setting {
    /**
     * The JSON key must use this exact spelling; SAThanPlayVideoActivityTest sends
     * "admobIntrestitialId".
     */
    private String admobIntrestitialId;
    private String admobVideoAdId;
    /**
     * Kept as text. Per SplashActivityTest, the splash offers an update only when this is above
     * the installed version code: 2 against 1 shows the dialog, 3 against 3 does not.
     */
    private String appVersionCode;
    private String appUpdateMsg;
    private String appUpdateLink;
    private String appUpdateType;
    /**
     * Per SplashActivityTest, "0" with a nonzero stream count leads to StreamActivity, and "1"
     * leads to MainActivity.
     */
    private String disableLiveStream;

    public String getAdmobIntrestitialId() {
        return admobIntrestitialId;
    }

    public String getAdmobVideoAdId() {
        return admobVideoAdId;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppUpdateMsg() {
        return appUpdateMsg;
    }

    public String getAppUpdateLink() {
        return appUpdateLink;
    }

    public String getAppUpdateType() {
        return appUpdateType;
    }

    public String getDisableLiveStream() {
        return disableLiveStream;
    }
}
