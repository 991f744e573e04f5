package com.pelvavik.plugin;

/**
 * What the download confirm dialog shows about the app. Filled from AdData2, whose fields are
 * reused: iconUrl holds the app name, adId the app version, coverUrl the icon URL.
 */
public class AppInfo3 {
    public String extraJson;
    public String sourceName;
    public String extraJsonRaw;
    public String iconUrl;
    public String adId;
    public String coverUrl;
    public String sourceIcon;
    public String sourceUrl;
}
