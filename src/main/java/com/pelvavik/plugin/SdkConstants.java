package com.pelvavik.plugin;

/**
 * Server address, paths and response keys. The base URL is a setting (system property
 * "pelvavik.server"), pointing at the stand-in ad server on this machine by default.
 */
public interface SdkConstants {
    String BASE_URL = System.getProperty("pelvavik.server", "http://localhost:18600");
    String CONFIG_ENDPOINT = "/slot";
    String AD_REQUEST_PATH = "/ads";
    String INIT_PATH = "/init";
    String COLLAPSE_PATH = "/collapse";
    String pluginPath = "/plugin";
    String REPORT_PATH = "/report";
    String KEY_CODE = "code";
    String KEY_MESSAGE = "msg";
    String APP_LIST_KEY = "apps";
    String defaultId = "";
}
