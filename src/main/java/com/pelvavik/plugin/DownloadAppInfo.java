package com.pelvavik.plugin;

/**
 * What the download confirm dialog shows about the app (AdHelper.parseAppInfo). DialogHelper fills
 * it from OwnAdData, whose fields are reused: iconUrl holds the app name, adId the app version.
 */
public class DownloadAppInfo {
    public String extraJson;
    public String authorName;
    public String extraJsonRaw;
    public String appName;
    public String versionName;
    public String permissionsUrl;
    public String iconUrl;
    public String privacyUrl;
}
