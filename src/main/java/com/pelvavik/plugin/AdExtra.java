package com.pelvavik.plugin;

import org.json.JSONObject;

/**
 * Display settings shared by every ad of one own-server response.
 */
public class AdExtra {
    static final String KEY_MODE = "m";
    static final String KEY_DOWNLOAD_FLAG = "df";
    static final String KEY_DEEPLINK_FLAG = "dl";
    static final String KEY_CLICK_MODE = "cm";
    static final String KEY_JUMP_MODE = "jm";
    static final String KEY_LOGO_TYPE = "lt";
    static final String KEY_TICK_INTERVAL = "ti";

    /** 1 and 3 keep the ad from showing over the tracked activity. */
    public int mode;
    public int downloadFlag;
    public int deeplinkFlag;
    /** 1 lets a click on the splash skip button count as an ad click. */
    public int clickMode;
    /** 1 marks the jump dialog as one for a video. */
    public int jumpMode;
    public int logoType;
    // Shake-check timing: values up to 10 count 2-second steps, larger ones milliseconds.
    public int checkInterval;
    public int checkDelay;
    /** Splash countdown tick in milliseconds. */
    public long tickIntervalMs = 1000L;
    // Runtime state of the view animation.
    public boolean started;
    public int counter;
    // Set while a click is being handled and reported.
    public boolean clicked;

    public static AdExtra fromJson(JSONObject json) {
        AdExtra extra = createDefault();
        extra.mode = json.optInt(KEY_MODE, extra.mode);
        extra.downloadFlag = json.optInt(KEY_DOWNLOAD_FLAG, extra.downloadFlag);
        extra.deeplinkFlag = json.optInt(KEY_DEEPLINK_FLAG, extra.deeplinkFlag);
        extra.clickMode = json.optInt(KEY_CLICK_MODE, extra.clickMode);
        extra.jumpMode = json.optInt(KEY_JUMP_MODE, extra.jumpMode);
        extra.logoType = json.optInt(KEY_LOGO_TYPE, extra.logoType);
        extra.tickIntervalMs = json.optLong(KEY_TICK_INTERVAL, extra.tickIntervalMs);
        return extra;
    }

    public static AdExtra createDefault() {
        return new AdExtra();
    }
}
