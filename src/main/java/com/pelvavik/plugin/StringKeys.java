/*
 * Shared constant strings; fields in an interface are implicitly public static final. KEY_DELAY
 * and delayKey hold the same text "delay", so either name reads the same entry.
 */
package com.pelvavik.plugin;

/**
 * Keys of the slot-config and init-config JSON, report maps, preferences and file names.
 */
public interface StringKeys {
    /**
     * CACHE_DIR and pluginDirName are directory names, not JSON keys.
     */
    String CACHE_DIR = "adcache";
    String pluginDirName = "plugin";
    String ERROR_MESSAGE = "error";
    String KEY_APP_ID = "appId";
    String KEY_CHANNEL = "channel";
    String KEY_COUNT = "count";
    String KEY_DELAY = "delay";
    String KEY_DELAY_MODE = "delayMode";
    /**
     * The name says minutes, but the key text is only "expire", so the unit depends on the code
     * that reads it.
     */
    String KEY_EXPIRE_MINUTES = "expire";
    String KEY_EXTRA = "extra";
    String KEY_FETCH_TIME = "fetchTime";
    String KEY_LOCATION = "location";
    String KEY_PERSONALIZED = "personalized";
    String KEY_PHONE_STATE = "phoneState";
    String KEY_PLUGIN_VERSION = "pluginVersion";
    /**
     * "pm" and "sm" are short wire names; changing them changes what is read from or written to
     * existing data.
     */
    String KEY_PRIMARY_MODE = "pm";
    String KEY_SDK_VERSION = "sdkVersion";
    String KEY_SECONDARY_MODE = "sm";
    String KEY_STATE = "state";
    String KEY_STYLE_TYPE = "styleType";
    String KEY_TAG = "tag";
    String KEY_TIME_OFFSET = "timeOffset";
    String KEY_WIFI_STATE = "wifiState";
    String PARAM_CACHE_TIME = "cacheTime";
    String PARAM_RESERVED = "reserved";
    String data = "data";
    String delayKey = "delay";
    String elapsedTime = "elapsedTime";
    String errorCode = "errorCode";
    String errorMessage = "errorMessage";
    String id = "id";
    String name = "name";
    String rewardValueKey = "rewardValue";
    /**
     * The key text is "ts", not "timestamp".
     */
    String timestamp = "ts";
    String weight = "weight";
}
