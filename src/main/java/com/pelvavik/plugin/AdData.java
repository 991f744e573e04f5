/*
 * Holds one ad request's settings for a single network, parsed by parse from a compact JSON entry,
 * plus fields that the config request and the loader fill in later. parse reads each short key
 * with org.json's opt getters, so a missing key gives 0, an empty string or false unless another
 * default is named; after parse the URL lists are never null and extras is always an object.
 * Loaders read the fields directly, call validate before a request and sort a group with
 * compareTo; AdBase times each candidate with loadTimeout, and its onReady stores the ready flag
 * and the network's ad object here.
 */
package com.pelvavik.plugin;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a slot's waterfall group: the network, its ids and the settings of one request.
 * The natural order is the order in which a group's entries are tried.
 */
public class AdData implements Comparable {
    // Keys of one entry's JSON; parse is their only reader.
    static final String KEY_PLATFORM = "pf";
    static final String KEY_AD_TYPE = "at";
    static final String KEY_PLATFORM_AD_TYPE = "pat";
    static final String KEY_FORMAT = "fmt";
    static final String KEY_STATUS = "st";
    static final String KEY_APP_ID = "ai";
    static final String KEY_APP_KEY = "ak";
    static final String KEY_PLACEMENT_ID = "pi";
    static final String KEY_PRICE = "pr";
    static final String KEY_PRICE_TYPE = "pt";
    static final String KEY_BID_PRICE = "bp";
    static final String KEY_BIDDING_TYPE = "bt";
    static final String KEY_BID_TOKEN = "bk";
    static final String KEY_FLOOR_PRICE = "fp";
    static final String KEY_ECPM_RATE = "er";
    static final String KEY_TIMEOUT = "to";
    static final String KEY_PRIORITY = "pri";
    static final String KEY_SORT_INDEX = "si";
    static final String KEY_SORT_FLAG = "sf";
    static final String KEY_GROUP_KEY = "gk";
    static final String KEY_GROUP_ID = "gi";
    static final String KEY_EXPERIMENT_ID = "ei";
    static final String KEY_STRATEGY_ID = "sti";
    static final String KEY_STRATEGY_NAME = "stn";
    static final String KEY_REQUEST_ID = "ri";
    static final String KEY_CONFIG_VERSION = "cv";
    static final String KEY_CHANNEL = "ch";
    static final String KEY_CHANNEL_NAME = "cn";
    static final String KEY_AD_COUNT = "ac";
    static final String KEY_ORIENTATION = "ori";
    static final String KEY_MUTED = "mu";
    static final String KEY_AUTO_PLAY = "ap";
    static final String KEY_EXPRESS_WIDTH = "ew";
    static final String KEY_EXPRESS_HEIGHT = "eh";
    static final String KEY_IMAGE_WIDTH = "iw";
    static final String KEY_IMAGE_HEIGHT = "ih";
    static final String KEY_DEFAULT_SIZE = "ds";
    static final String KEY_DEFAULT_HEIGHT = "dh";
    static final String KEY_DEFAULT_VIDEO_WIDTH = "dvw";
    static final String KEY_DEFAULT_VIDEO_HEIGHT = "dvh";
    static final String KEY_DESIGN_HEIGHT = "dsh";
    static final String KEY_RENDER_TYPE = "rt";
    static final String KEY_REFRESH_INTERVAL = "rfi";
    static final String KEY_CLICK_AREA_TYPE = "cat";
    static final String KEY_SHOW_LIMIT = "sl";
    static final String KEY_CLICK_LIMIT = "cl";
    static final String KEY_CACHE_TIME = "ct";
    static final String KEY_REQUEST_INTERVAL = "rqi";
    static final String KEY_USER_ID = "ui";
    static final String KEY_SCENE_ID = "sci";
    static final String KEY_CUSTOM_DATA = "cd";
    static final String KEY_MEDIA_EXTRA = "me";
    static final String KEY_EXTRA_VALUE = "ev";
    static final String KEY_EXTRA_PARAMS = "ep";
    static final String KEY_EXTRA_DATA = "ed";
    static final String KEY_EXTRA = "ex";
    static final String KEY_EXTRAS = "exs";
    static final String KEY_HTML_TEMPLATE = "ht";
    static final String KEY_FLAG_KEY = "fk";
    static final String KEY_TITLE_IMAGE = "tim";
    static final String KEY_IMAGE_URLS = "ims";
    static final String KEY_REPORT_URLS = "rus";
    static final String KEY_CLICK_URLS = "cus";
    static final String KEY_REPORTABLE = "rp";

    /** The app id of the entry last copied into a candidate. */
    public static String currentAppId;

    /** Network code: 1 own, 2 GDT, 3 CSJ, 8 Baidu, 10 Kuaishou, 12 Sigmob, 13 iQiyi, 14/19 JD, 15 Huawei, 17 Klevin, 18 GroMore. */
    public int platform;
    /** Ad format: 1 banner, 2 interstitial, 4 reward, 5 splash, 6 native express, 7 express video, 8 full screen, 12 notice. */
    public int adType;
    /** The network-side ad type; 6 asks for a full-screen ad shown as an interstitial. */
    public int platformAdType;
    /** Render form: 1 SDK express, 2 template. */
    public int format;
    public int status;

    public String appId;
    public String appKey;
    public String placementId;

    /** -1 marks a bidding group's entry, -2 a backup group's. */
    public double price;
    public int priceType;
    /**
     * -1 when the entry names no bid price.
     */
    public double bidPrice;
    /**
     * Bidding type from "bt"; -1 when the key is absent.
     */
    public int biddingType = -1;
    public String bidToken;
    /**
     * -1, here and in parse, stands for no floor price; ecpmRate uses -1 the same way.
     */
    public double floorPrice = -1;
    public int ecpmRate = -1;

    /**
     * Milliseconds; AdBase.startTimer arms the candidate's timeout only when this is above 0, so a
     * missing "to" key leaves the candidate without one.
     */
    public long loadTimeout;
    public int priority;
    /**
     * Not set by parse.
     */
    public int delay;
    public int sortIndex;
    public int sortFlag;

    public String groupKey;
    public String groupId;
    public String experimentId;
    public String strategyId;
    public String strategyName;
    public String requestId;
    public long configVersion;
    public String channel;
    public String channelName;

    /**
     * Ads per request; parse falls back to the slot request's count, and validate raises 0 or less
     * to 1.
     */
    public int adCount;
    /**
     * validate turns 0 or less into 1.
     */
    public int orientation;
    public boolean videoMuted;
    /**
     * True unless the entry says otherwise; it is the one boolean that parse defaults to true.
     */
    public boolean autoPlay;
    public float expressWidth;
    public float expressHeight;
    public int imageWidth;
    public int imageHeight;
    public int defaultSize;
    public int defaultHeight;
    public int defaultVideoWidth;
    public int defaultVideoHeight;
    public int designHeight;
    public int renderType;
    public int refreshInterval;
    public String clickAreaType;
    public int showLimit;
    public int clickLimit;
    public long cacheTime;
    public long requestInterval;

    public String userId;
    public String sceneId;
    public String customData;
    public String mediaExtra;
    public String extraValue;
    public String extraParams;
    public String extraData;
    public String extra;
    /**
     * Per-network settings keyed by code, from which getConfigMap reads one section; never null
     * after parse.
     */
    public JSONObject extras;
    public String htmlTemplate;
    public String flagKey;
    public String titleImage;
    /**
     * Lists of strings built by toList, never null after parse, with empty strings left out.
     */
    public List imageUrls;
    public List reportUrls;
    public List clickUrls;
    public boolean reportable;

    // Set by the config request after parsing.
    public ConfigCondition condition;
    public int primaryMode;
    public int secondaryMode;
    public int nastMode;
    public int styleType;
    public String wai;
    public String tag;
    public long requestCost;
    public JSONObject requestBody;

    // Runtime state of the load.
    public long loadTime;
    public String rewardValue;
    /**
     * Set to true, together with adObject, by AdBase.onReady once the candidate's network ad is
     * ready.
     */
    public boolean adReady;
    public Object adObject;
    public Object adView;
    public SparseArray reportedEvents = new SparseArray();
    // Last touch before a click, as {x, y, view width, view height}; set by AdDataHelper.recordClick.
    public float[] clickPoint;

    /**
     * Builds an entry from one JSON object; cfg may be null, in which case a missing "ac" gives 0.
     * No key is required; besides adCount, the only defaults other than 0, "" and false are -1 for
     * bidPrice, biddingType, floorPrice and ecpmRate, and true for autoPlay.
     */
    public static AdData parse(JSONObject json, SlotRequest cfg) {
        AdData data = new AdData();
        data.platform = json.optInt(KEY_PLATFORM);
        data.adType = json.optInt(KEY_AD_TYPE);
        data.platformAdType = json.optInt(KEY_PLATFORM_AD_TYPE);
        data.format = json.optInt(KEY_FORMAT);
        data.status = json.optInt(KEY_STATUS);
        data.appId = json.optString(KEY_APP_ID);
        data.appKey = json.optString(KEY_APP_KEY);
        data.placementId = json.optString(KEY_PLACEMENT_ID);
        data.price = json.optDouble(KEY_PRICE, 0);
        data.priceType = json.optInt(KEY_PRICE_TYPE);
        data.bidPrice = json.optDouble(KEY_BID_PRICE, -1);
        data.biddingType = json.optInt(KEY_BIDDING_TYPE, -1);
        data.bidToken = json.optString(KEY_BID_TOKEN);
        data.floorPrice = json.optDouble(KEY_FLOOR_PRICE, -1);
        data.ecpmRate = json.optInt(KEY_ECPM_RATE, -1);
        data.loadTimeout = json.optLong(KEY_TIMEOUT);
        data.priority = json.optInt(KEY_PRIORITY);
        data.sortIndex = json.optInt(KEY_SORT_INDEX);
        data.sortFlag = json.optInt(KEY_SORT_FLAG);
        data.groupKey = json.optString(KEY_GROUP_KEY);
        data.groupId = json.optString(KEY_GROUP_ID);
        data.experimentId = json.optString(KEY_EXPERIMENT_ID);
        data.strategyId = json.optString(KEY_STRATEGY_ID);
        data.strategyName = json.optString(KEY_STRATEGY_NAME);
        data.requestId = json.optString(KEY_REQUEST_ID);
        data.configVersion = json.optLong(KEY_CONFIG_VERSION);
        data.channel = json.optString(KEY_CHANNEL);
        data.channelName = json.optString(KEY_CHANNEL_NAME);
        // The slot request's count applies when the entry names none.
        data.adCount = json.optInt(KEY_AD_COUNT, cfg != null ? cfg.adCount : 0);
        data.orientation = json.optInt(KEY_ORIENTATION);
        data.videoMuted = json.optBoolean(KEY_MUTED);
        data.autoPlay = json.optBoolean(KEY_AUTO_PLAY, true);
        // Read as a double and narrowed to float; 0 when absent.
        data.expressWidth = (float) json.optDouble(KEY_EXPRESS_WIDTH, 0);
        data.expressHeight = (float) json.optDouble(KEY_EXPRESS_HEIGHT, 0);
        data.imageWidth = json.optInt(KEY_IMAGE_WIDTH);
        data.imageHeight = json.optInt(KEY_IMAGE_HEIGHT);
        data.defaultSize = json.optInt(KEY_DEFAULT_SIZE);
        data.defaultHeight = json.optInt(KEY_DEFAULT_HEIGHT);
        data.defaultVideoWidth = json.optInt(KEY_DEFAULT_VIDEO_WIDTH);
        data.defaultVideoHeight = json.optInt(KEY_DEFAULT_VIDEO_HEIGHT);
        data.designHeight = json.optInt(KEY_DESIGN_HEIGHT);
        data.renderType = json.optInt(KEY_RENDER_TYPE);
        data.refreshInterval = json.optInt(KEY_REFRESH_INTERVAL);
        data.clickAreaType = json.optString(KEY_CLICK_AREA_TYPE);
        data.showLimit = json.optInt(KEY_SHOW_LIMIT);
        data.clickLimit = json.optInt(KEY_CLICK_LIMIT);
        data.cacheTime = json.optLong(KEY_CACHE_TIME);
        data.requestInterval = json.optLong(KEY_REQUEST_INTERVAL);
        data.userId = json.optString(KEY_USER_ID);
        data.sceneId = json.optString(KEY_SCENE_ID);
        data.customData = json.optString(KEY_CUSTOM_DATA);
        data.mediaExtra = json.optString(KEY_MEDIA_EXTRA);
        data.extraValue = json.optString(KEY_EXTRA_VALUE);
        data.extraParams = json.optString(KEY_EXTRA_PARAMS);
        data.extraData = json.optString(KEY_EXTRA_DATA);
        data.extra = json.optString(KEY_EXTRA);
        // Always an object, so the config request can add the response's extra to it.
        JSONObject extras = json.optJSONObject(KEY_EXTRAS);
        data.extras = extras != null ? extras : new JSONObject();
        data.htmlTemplate = json.optString(KEY_HTML_TEMPLATE);
        data.flagKey = json.optString(KEY_FLAG_KEY);
        data.titleImage = json.optString(KEY_TITLE_IMAGE);
        // Each URL list goes through toList, so absent arrays become empty lists.
        data.imageUrls = toList(json.optJSONArray(KEY_IMAGE_URLS));
        data.reportUrls = toList(json.optJSONArray(KEY_REPORT_URLS));
        data.clickUrls = toList(json.optJSONArray(KEY_CLICK_URLS));
        data.reportable = json.optBoolean(KEY_REPORTABLE);
        return data;
    }

    /**
     * Copies an array's non-empty string values in order; a null array gives an empty list, and
     * ["a", "", "b"] gives [a, b].
     */
    static List toList(JSONArray array) {
        List list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    list.add(value);
                }
            }
        }
        return list;
    }

    /**
     * True for any biddingType except -1, so a "bt" of 0 counts as bidding.
     */
    public boolean isBidding() {
        return biddingType != -1;
    }

    public boolean isReportable() {
        return reportable;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public List getImageUrls() {
        return imageUrls;
    }

    public String getTitleImage() {
        return titleImage;
    }

    // The entry's own image: the first of imageUrls, with the entry's image size; null when there is none.
    public AdMaterial getAdImage() {
        if (imageUrls == null || imageUrls.isEmpty()) {
            return null;
        }
        AdMaterial image = new AdMaterial();
        // Only the first URL is used; width and height come from imageWidth and imageHeight, which
        // are 0 when the JSON gives none.
        image.url = (String) imageUrls.get(0);
        image.width = imageWidth;
        image.height = imageHeight;
        return image;
    }

    /**
     * The entry's settings kept in extras under the given code, as a map; empty when there are none.
     */
    public HashMap<String, Object> getConfigMap(int code) {
        // A new map on each call, so adding or removing keys leaves extras unchanged; for code 3
        // the section is extras["3"], and values are what opt returns, so nested objects and
        // arrays stay JSON types.
        HashMap<String, Object> map = new HashMap<>();
        JSONObject section = extras != null ? extras.optJSONObject(String.valueOf(code)) : null;
        if (section != null) {
            Iterator keys = section.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                map.put(key, section.opt(key));
            }
        }
        return map;
    }

    /**
     * Fills the defaults a request needs: at least one ad and portrait when no orientation is set.
     */
    public void validate() {
        // Zero and negative counts both become 1; a positive count is kept.
        if (adCount <= 0) {
            adCount = 1;
        }
        if (orientation <= 0) {
            orientation = 1;
        }
    }

    /**
     * Pinned entries (higher sortFlag) first, then the higher price, then the server's order.
     */
    @Override
    public int compareTo(Object o) {
        // Cast without a check, so comparing against anything other than an AdData throws
        // ClassCastException.
        AdData other = (AdData) o;
        // A higher sortFlag sorts first regardless of price: flag 1 at price 5 comes before flag 0
        // at price 9.
        if (sortFlag != other.sortFlag) {
            return sortFlag > other.sortFlag ? -1 : 1;
        }
        // The arguments are swapped for a descending order, so prices 9 and 5 put 9 first; equal
        // prices fall through to sortIndex, where the lower index comes first, for example 2
        // before 7.
        int byPrice = Double.compare(other.price, price);
        if (byPrice != 0) {
            return byPrice;
        }
        return Integer.compare(sortIndex, other.sortIndex);
    }
}
