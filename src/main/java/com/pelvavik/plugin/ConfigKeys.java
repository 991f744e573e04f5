package com.pelvavik.plugin;

/**
 * JSON keys of the touch trace (TouchRecorderOverlay.toJsonTrace).
 */
public interface ConfigKeys {
    String keyX = StringDecoder.decode("");
    String keyY = StringDecoder.decode("");
    String keyPoints = StringDecoder.decode("");
    String keyDuration = StringDecoder.decode("");
    String keyCount = StringDecoder.decode("");

    // Intent extras of the landing page activity (AdHelper.openAdActivity puts them).
    String urlKey = "url";
    String pageTitleKey = "page_title";

    // Intent extra of the own reward video activity: the show's cache key (OwnRewardVideoAd puts it).
    String cacheKeyExtra = "cache_key";
}
