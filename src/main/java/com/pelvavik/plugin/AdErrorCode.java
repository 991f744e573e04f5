/*
 * Pairs each failure with a fixed negative code and a short message, set once by the constructor
 * and read through the final fields. The codes fall in bands: -1001 to -1010 cover the config
 * request and its answer, -2001 to -2007 cover ad loading and timeouts, and -3001 to -3006 cover
 * reward video.
 */
package com.pelvavik.plugin;

/**
 * Error codes the plug-in hands to the host, each with its message.
 */
public enum AdErrorCode {
    HTTP_NET_ERROR(-1001, "network error"),
    HTTP_UNKNOWN_HOST_ERROR(-1002, "unknown host"),
    HTTP_SOCKET_TIMEOUT_ERROR(-1003, "socket timeout"),
    HTTP_SERVER_CODE_ERROR(-1004, "server code error"),
    HTTP_SERVER_JSON_ERROR(-1005, "server json error"),
    HTTP_SERVER_SUCCESS_BUT_DAT_NULL(-1006, "server success but data null"),
    HTTP_JSON_ERROR(-1007, "json error"),
    HTTP_SDK_EMPTY(-1008, "no ad config"),
    HTTP_SDK_CONFIG_ERROR(-1009, "ad config error"),
    HTTP_SDK_API_WASTED(-1010, "all ads filtered"),
    SDK_CONTEXT_IS_NONE(-2001, "context is null"),
    SDK_NO_AD_MATCH(-2002, "no ad matched"),
    /**
     * This shares its message with SDK_NO_AD_MATCH, so only the code (-2003 against -2002) tells
     * the two cases apart.
     */
    SDK_NO_AD_MATCH_2(-2003, "no ad matched"),
    SDK_REQUEST_TIME_OUT(-2004, "request time out"),
    SDK_REQUEST_TOTAL_TIME_OUT(-2005, "request total time out"),
    AD_LOAD_THROW_ERROR(-2006, "ad load threw"),
    TASK_TRANSFROM_ERROR_SINGLE(-2007, "task transform error"),
    REWARD_VIDEO_INIT_ERROR(-3001, "reward video init error"),
    REWARD_VIDEO_LOAD_FAIL(-3002, "reward video load fail"),
    REWARD_VIDEO_SHOW_ERRROR(-3003, "reward video show error"),
    REWARD_VIDEO_DATA_ERROR(-3004, "reward video data error"),
    REWARD_VIDEO_PRE_ERROR(-3005, "reward video preload error"),
    REWARD_VIDEO_STEP_LOAD_ERROR(-3006, "reward video step load error");

    /**
     * Each code is unique across the constants, so it alone identifies the error.
     */
    public final int code;
    public final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
