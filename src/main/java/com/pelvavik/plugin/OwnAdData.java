/*
 * Turns one JSON object from the ad server, keyed by short codes, into an OwnAdData whose public
 * fields callers read directly. fromJson reads each field with org.json's opt methods, so a
 * missing or mistyped key leaves the field at that method's default instead of throwing. The extra
 * map and the nested video object get their own handling: the map's values are copied as raw JSON
 * values, and the video becomes an AdMaterial. Parsing does not set adExtra, price or score; they
 * are filled in later from the response.
 */
package com.pelvavik.plugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One creative from the own ad server.
 */
public class OwnAdData {
    /**
     * Keys of the top-level ad object; renaming one stops every ad sent under the old key from
     * filling that field.
     */
    static final String KEY_AD_ID = "id";
    static final String KEY_TYPE = "t";
    static final String KEY_TEMPLATE_TYPE = "tt";
    static final String KEY_INTERACTION_TYPE = "it";
    static final String KEY_TITLE = "ti";
    static final String KEY_DESCRIPTION = "de";
    static final String KEY_ICON_URL = "ic";
    static final String KEY_IMAGE_URL = "im";
    static final String KEY_IMAGE_URLS = "ims";
    static final String KEY_IMAGE_URL_ALT = "ima";
    static final String KEY_IMAGE_WIDTH = "iw";
    static final String KEY_IMAGE_HEIGHT = "ih";
    static final String KEY_COVER_URL = "cu";
    static final String KEY_LOGO_URL = "lu";
    static final String KEY_ACTION_URL = "au";
    static final String KEY_CLICK_URL = "ck";
    static final String KEY_LANDING_URL = "la";
    static final String KEY_SHOW_URL = "su";
    static final String KEY_DOWNLOAD_URL = "dl";
    static final String KEY_PACKAGE_NAME = "pn";
    static final String KEY_APP_NAME = "an";
    static final String KEY_FILE_SIZE = "fs";
    static final String KEY_DURATION = "du";
    static final String KEY_WIDTH = "w";
    static final String KEY_HEIGHT = "h";
    static final String KEY_SOURCE_NAME = "sn";
    static final String KEY_SOURCE_ICON = "si";
    static final String KEY_SOURCE_URL = "sr";
    static final String KEY_EXTRA_INFO = "ei";
    static final String KEY_EXTRA_JSON = "ej";
    static final String KEY_EXTRA_JSON_RAW = "er";
    static final String KEY_EXTRA_MAP = "em";
    static final String KEY_VIDEO = "v";
    /**
     * Keys inside the nested video object. They are looked up only in that object, so "w" and "h"
     * can repeat KEY_WIDTH and KEY_HEIGHT without clashing.
     */
    static final String KEY_VIDEO_URL = "u";
    static final String KEY_VIDEO_COVER = "c";
    static final String KEY_VIDEO_DURATION = "d";
    static final String KEY_VIDEO_WIDTH = "w";
    static final String KEY_VIDEO_HEIGHT = "h";

    public String adId;
    /** 3 is a video creative. */
    public int type;
    public int templateType;
    /** 2 opens the landing page through a deep link when one can be opened. */
    public int interactionType;
    public String title;
    public String description;
    public String iconUrl;
    public String imageUrl;
    /**
     * Raw List as returned by AdData.toList from the "ims" array.
     */
    public List imageUrls;
    public String imageUrlAlt;
    public int imageWidth;
    public int imageHeight;
    public String coverUrl;
    public String logoUrl;
    public String actionUrl;
    public String clickUrl;
    public String landingUrl;
    public String showUrl;
    public String downloadUrl;
    public String packageName;
    public String appName;
    public long fileSize;
    public int duration;
    public int width;
    public int height;
    public String sourceName;
    public String sourceIcon;
    public String sourceUrl;
    public String extraInfo;
    public String extraJson;
    public String extraJsonRaw;
    /**
     * Holds each key of "em" with its value as org.json gave it; OwnAdEventTracker reads these
     * entries as the tracking URLs of each event name.
     */
    public Map extraMap;
    /**
     * Set only when the ad JSON has a "v" object, otherwise left null.
     */
    public AdMaterial video;

    // Stamped from the response after parsing.
    public AdExtra adExtra;
    public double price;
    public double score;

    /**
     * Missing numeric keys come back as 0 and missing text keys as org.json's empty-string
     * default, so string fields should be tested for emptiness rather than null. json itself must
     * be non-null.
     */
    public static OwnAdData fromJson(JSONObject json) {
        OwnAdData ad = new OwnAdData();
        ad.adId = json.optString(KEY_AD_ID);
        ad.type = json.optInt(KEY_TYPE);
        ad.templateType = json.optInt(KEY_TEMPLATE_TYPE);
        ad.interactionType = json.optInt(KEY_INTERACTION_TYPE);
        ad.title = json.optString(KEY_TITLE);
        ad.description = json.optString(KEY_DESCRIPTION);
        ad.iconUrl = json.optString(KEY_ICON_URL);
        ad.imageUrl = json.optString(KEY_IMAGE_URL);
        // When "ims" is absent, null is passed in, and what the list then holds depends on
        // AdData.toList.
        ad.imageUrls = AdData.toList(json.optJSONArray(KEY_IMAGE_URLS));
        ad.imageUrlAlt = json.optString(KEY_IMAGE_URL_ALT);
        ad.imageWidth = json.optInt(KEY_IMAGE_WIDTH);
        ad.imageHeight = json.optInt(KEY_IMAGE_HEIGHT);
        ad.coverUrl = json.optString(KEY_COVER_URL);
        ad.logoUrl = json.optString(KEY_LOGO_URL);
        ad.actionUrl = json.optString(KEY_ACTION_URL);
        ad.clickUrl = json.optString(KEY_CLICK_URL);
        ad.landingUrl = json.optString(KEY_LANDING_URL);
        ad.showUrl = json.optString(KEY_SHOW_URL);
        ad.downloadUrl = json.optString(KEY_DOWNLOAD_URL);
        ad.packageName = json.optString(KEY_PACKAGE_NAME);
        ad.appName = json.optString(KEY_APP_NAME);
        // File size is read as a long, unlike the other numbers, so sizes above Integer.MAX_VALUE
        // bytes are kept.
        ad.fileSize = json.optLong(KEY_FILE_SIZE);
        ad.duration = json.optInt(KEY_DURATION);
        ad.width = json.optInt(KEY_WIDTH);
        ad.height = json.optInt(KEY_HEIGHT);
        ad.sourceName = json.optString(KEY_SOURCE_NAME);
        ad.sourceIcon = json.optString(KEY_SOURCE_ICON);
        ad.sourceUrl = json.optString(KEY_SOURCE_URL);
        ad.extraInfo = json.optString(KEY_EXTRA_INFO);
        ad.extraJson = json.optString(KEY_EXTRA_JSON);
        ad.extraJsonRaw = json.optString(KEY_EXTRA_JSON_RAW);
        // Created even when "em" is absent, so getTrackingUrls in OwnAdEventTracker finds an empty
        // map and no URLs.
        ad.extraMap = new HashMap();
        JSONObject map = json.optJSONObject(KEY_EXTRA_MAP);
        if (map != null) {
            Iterator keys = map.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // opt keeps the value's JSON type: a JSON array stays a JSONArray and a string
                // stays a String, the two shapes getTrackingUrls accepts for an event's URLs.
                ad.extraMap.put(key, map.opt(key));
            }
        }
        JSONObject video = json.optJSONObject(KEY_VIDEO);
        if (video != null) {
            AdMaterial material = new AdMaterial();
            // Marked with type 3, the same code the type field uses for a video creative.
            material.type = 3;
            material.url = video.optString(KEY_VIDEO_URL);
            // The video cover URL is kept in the material's text field.
            material.text = video.optString(KEY_VIDEO_COVER);
            // The video duration is read as a long, while the top-level "du" is read as an int.
            material.duration = video.optLong(KEY_VIDEO_DURATION);
            material.width = video.optInt(KEY_VIDEO_WIDTH);
            material.height = video.optInt(KEY_VIDEO_HEIGHT);
            ad.video = material;
        }
        return ad;
    }
}
