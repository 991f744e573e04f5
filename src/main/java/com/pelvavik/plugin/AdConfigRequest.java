/*
 * Builds the config request for one slot and turns the server reply into sorted groups of ads.
 * prepareRequest must run before parseResponse. It adds the cached timestamp and the slot's
 * reserved value to params, and keeps the encoded body in requestJson, which parseResponse parses
 * into every ad's requestBody. On a readable payload, parseResponse applies slot-wide settings,
 * saves the data array to ResponseCache, falls back to the cached array when the new one is empty,
 * and stamps and registers each ad in the shared AdRegistry. With no usable payload it may answer
 * some network errors from ResponseCache, and it drops the slot's cache on most category-2 errors.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the ad configuration for adRequest.slotId and turns the JSON into groups of AdData.
 * On some request failures it falls back to the response cache.
 */
@MarkerAnnotation
public class AdConfigRequest extends ServerRequest {

    /**
     * Set by prepareRequest. parseResponse parses a fresh JSONObject from it for each ad, and a
     * value that is not valid JSON leaves requestBody unset.
     */
    public String requestJson;
    /**
     * Must be set before parseResponse, which reads slotId from it on both the parse path and the
     * fallback path; AdData.parse also receives it.
     */
    public SlotRequest adRequest;

    public AdConfigRequest(Context ctx, String url, Map params) {
        super(ctx, url, params);
    }

    @Override
    public String getEndpoint() {
        return SdkConstants.CONFIG_ENDPOINT;
    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    /**
     * The result code goes in code and the message in message. Success gives 0 with "success" or
     * "succeed"; anything else gives an AdErrorCode value.
     */
    public AdRequestInfo parseResponse(AdResult response) {
        // Used only by the fallback and null-response paths; the parse path fills and returns its
        // own parsed object.
        AdRequestInfo result = new AdRequestInfo();
        if (response != null) {
            // A null payload or an empty string skips parsing and drops to the fallback below with
            // the same response.
            if (response.getPayload() != null) {
                String text = (String) response.getPayload();
                if (!TextUtils.isEmpty(text)) {
                    SlotRequest slotRequest = adRequest;
                    AdRequestInfo parsed = new AdRequestInfo();
                    try {
                        JSONObject adsJsonObject = new JSONObject(text);
                        // The store gets the whole object before any field is read, so the config
                        // is applied even when the rest of the parse fails.
                        SlotConfigStoreHolder.instance.applyConfig(slotRequest.slotId, adsJsonObject);
                        // Null when "bc" is absent, and then every ad of this reply carries a null
                        // condition.
                        ConfigCondition condition = ConfigCondition.parse(adsJsonObject);
                        adsJsonObject.optInt("sp");
                        // Both modes default to 1 when missing, whereas nast and style type
                        // default to 0 and the strings to empty.
                        int primaryMode = adsJsonObject.optInt(StringKeys.KEY_PRIMARY_MODE, 1);
                        int secondaryMode = adsJsonObject.optInt(StringKeys.KEY_SECONDARY_MODE, 1);
                        int nastMode = adsJsonObject.optInt("nast");
                        int styleType = adsJsonObject.optInt(StringKeys.KEY_STYLE_TYPE);
                        String wai = adsJsonObject.optString("wai");
                        String tag = adsJsonObject.optString(StringKeys.KEY_TAG);
                        String extra = adsJsonObject.optString(StringKeys.KEY_EXTRA);
                        String channel = adsJsonObject.optString(StringKeys.KEY_CHANNEL);
                        // wai goes to AppContext here and onto every ad below; the time offset
                        // defaults to 0.
                        AppContext.setWai(wai, true);
                        AppContext.setTimeOffset(adsJsonObject.optLong(StringKeys.KEY_TIME_OFFSET));
                        // A missing state defaults to 2 and is stored as requestMode.
                        int state = adsJsonObject.optInt(StringKeys.KEY_STATE, 2);
                        // Expiry arrives in minutes and is stored in expireMillis as milliseconds. The
                        // default of 1440 gives 1440 × 60 × 1000 = 86,400,000 ms.
                        long expireMillis = 1000L
                                * (adsJsonObject.optLong(StringKeys.KEY_EXPIRE_MINUTES, 1440L) * 60L);
                        // fetchTime and count default to 0, and fetchTime is stored as timeoutMs.
                        long fetchTime = adsJsonObject.optLong(StringKeys.KEY_FETCH_TIME);
                        int count = adsJsonObject.optInt(StringKeys.KEY_COUNT);

                        // mode -1 and 0 are passed through, mode 1 reads a delay clamped to 0..2000
                        int delayMode = adsJsonObject.optInt(StringKeys.KEY_DELAY_MODE, -1);
                        int timeGap = 0;
                        if (delayMode == -1 || delayMode == 0) {
                            timeGap = delayMode;
                        } else if (delayMode == 1) {
                            // A missing delay reads as -1 and is clamped to 0, while 3500 becomes
                            // 2000. Modes other than -1, 0 and 1 leave timeGap at 0.
                            timeGap = adsJsonObject.optInt(StringKeys.KEY_DELAY, -1);
                            if (timeGap < 0) {
                                timeGap = 0;
                            } else if (timeGap > 2000) {
                                timeGap = 2000;
                            }
                        }

                        parsed.requestMode = state;
                        parsed.expireMillis = expireMillis;
                        parsed.timeoutMs = fetchTime;
                        parsed.count = count;

                        String slotId = slotRequest.slotId;
                        // The fresh array is saved with its timestamp before the emptiness check,
                        // so the cache is written even for a null or empty array.
                        long cacheTimestamp = adsJsonObject.optLong(ResponseCache.KEY_TIMESTAMP);
                        JSONArray dataJsonArray = adsJsonObject.optJSONArray(ResponseCache.KEY_DATA);
                        ResponseCache.INSTANCE.saveCache(slotId, cacheTimestamp, dataJsonArray);

                        // an empty response falls back to the cached groups
                        JSONArray adGroups;
                        if (dataJsonArray == null || dataJsonArray.length() == 0) {
                            SlotConfigCacheEntry cached = ResponseCache.getCached(slotId);
                            if (cached != null) {
                                JSONArray cachedArray;
                                try {
                                    // A cached string that is not a JSON array is ignored, and the
                                    // fresh null or empty array is kept.
                                    cachedArray = new JSONArray(cached.data);
                                } catch (Exception ignore) {
                                    cachedArray = null;
                                }
                                if (cachedArray != null) {
                                    adGroups = cachedArray;
                                } else {
                                    adGroups = dataJsonArray;
                                }
                            } else {
                                adGroups = dataJsonArray;
                            }
                        } else {
                            adGroups = dataJsonArray;
                        }

                        // adGroups is null only when the reply had no data array and no usable
                        // cache, which gives HTTP_SDK_CONFIG_ERROR; an empty array gives
                        // HTTP_SDK_EMPTY.
                        if (adGroups != null) {
                            int listCount = adGroups.length();
                            if (listCount > 0) {
                                boolean needsCacheUpdate = false;
                                List groupList = new ArrayList();
                                for (int i = 0; i < listCount; i++) {
                                    List group = new ArrayList();
                                    // Every element must itself be an array of ad objects.
                                    // getJSONArray throws otherwise, which sends the whole parse
                                    // to HTTP_JSON_ERROR with no items.
                                    JSONArray adJsonArray = adGroups.getJSONArray(i);
                                    int adCount = adJsonArray.length();
                                    for (int si = 0; si < adCount; si++) {
                                        AdData ad = AdData.parse(adJsonArray.getJSONObject(si), slotRequest);
                                        ad.condition = condition;
                                        ad.primaryMode = primaryMode;
                                        ad.secondaryMode = secondaryMode;
                                        ad.nastMode = nastMode;
                                        ad.styleType = styleType;
                                        ad.wai = wai;
                                        try {
                                            // extra is written into the ad's extras only when both
                                            // are present; a failed put is swallowed and the ad is
                                            // kept.
                                            if (!TextUtils.isEmpty(extra)) {
                                                JSONObject jsonObject = ad.extras;
                                                if (jsonObject != null) {
                                                    jsonObject.put(StringKeys.KEY_EXTRA, extra);
                                                }
                                            }
                                        } catch (Exception ignore) {
                                        }
                                        ad.tag = tag;
                                        ad.delay = timeGap;
                                        // An empty channel leaves the ad's existing channel value
                                        // untouched.
                                        if (!TextUtils.isEmpty(channel)) {
                                            ad.channel = channel;
                                        }
                                        group.add(ad);
                                        String groupKey = ad.groupKey;
                                        if (!TextUtils.isEmpty(groupKey)) {
                                            parsed.groupKeys.add(groupKey);
                                        }
                                        // The lookup below runs after register, so it searches for
                                        // the ad just added. Once one key is found,
                                        // needsCacheUpdate stays true and later ads skip the
                                        // lookup.
                                        AdRegistryHolder.instance.register(ad);

                                        if (!needsCacheUpdate) {
                                            AdRegistry registry = AdRegistryHolder.instance;
                                            boolean exists;
                                            // An empty registry counts as not found without
                                            // computing the key.
                                            if (registry.entries.size() == 0) {
                                                exists = false;
                                            } else {
                                                String key = registry.keyOf(ad);
                                                exists = registry.entries.containsKey(key);
                                            }
                                            if (exists) {
                                                needsCacheUpdate = true;
                                            }
                                        }
                                    }

                                    // Each group is sorted on its own by AdData's natural order,
                                    // and the groups keep their JSON order.
                                    Collections.sort(group);
                                    groupList.add(group);
                                }

                                // enabled tells whether any ad's key was found in the registry.
                                parsed.enabled = needsCacheUpdate;
                                parsed.items = groupList;
                                parsed.code = 0;
                                parsed.message = "success";
                            } else {
                                AdErrorCode noDataCode = AdErrorCode.HTTP_SDK_EMPTY;
                                parsed.code = noDataCode.code;
                                parsed.message = noDataCode.message;
                            }
                        } else {
                            AdErrorCode configError = AdErrorCode.HTTP_SDK_CONFIG_ERROR;
                            parsed.code = configError.code;
                            parsed.message = configError.message;
                        }
                    } catch (Exception e) {
                        // Any exception in the block, such as text that is not a JSON object, ends
                        // here without items being set, so the loop below does nothing.
                        int errCode = AdErrorCode.HTTP_JSON_ERROR.code;
                        String msg = AdErrorCode.HTTP_JSON_ERROR.message;
                        parsed.code = errCode;
                        parsed.message = msg;
                    }
                    // items is set only after a complete parse. requestJson is the request JSON
                    // built in prepareRequest.
                    List group = parsed.items;
                    if (group != null && group.size() > 0) {
                        for (int i = 0; i < group.size(); i++) {
                            List items = (List) group.get(i);
                            if (items != null && items.size() > 0) {
                                for (final AdData item : (List<AdData>) items) {
                                    if (item == null) {
                                        continue;
                                    }
                                    // requestCost is endTime minus startTime from ServerRequest,
                                    // and it is the same value for every ad of this reply.
                                    item.requestCost = this.endTime - startTime;
                                    String body = this.requestJson;
                                    try {
                                        item.requestBody = new JSONObject(body);
                                    } catch (Exception ignore) {
                                    }
                                }
                            }
                        }
                    }
                    // Returned for failure codes too, so a reply with payload text never reaches
                    // the cache fallback below.
                    return parsed;
                }
            }
            SlotRequest slotRequest = adRequest;
            boolean hasCache = false;
            try {
                // Category 1 with an unknown host, socket timeout or server code error tries
                // ResponseCache. loadItems returns the groups and also fills items, and enabled is
                // true when items got any entries.
                int errType = response.getErrorCategory();
                int errCode = response.getErrorCode();
                String slotId = slotRequest.slotId;
                switch (errType) {
                    case 1:
                        if (errCode == AdErrorCode.HTTP_UNKNOWN_HOST_ERROR.code
                                || errCode == AdErrorCode.HTTP_SOCKET_TIMEOUT_ERROR.code
                                || errCode == AdErrorCode.HTTP_SERVER_CODE_ERROR.code) {
                            ArrayList items = new ArrayList();
                            List data = ResponseCache.loadItems(slotId, slotRequest, items);
                            if (data != null && data.size() > 0) {
                                result.code = 0;
                                result.message = "succeed";
                                result.enabled = items.size() > 0;
                                result.items = data;
                                hasCache = true;
                            }
                        }
                        break;
                    // Category 2 drops the slot's cache unless the code is the data-null or server
                    // JSON error, which keep it; other categories leave the cache alone.
                    case 2:
                        if (errCode != AdErrorCode.HTTP_SERVER_SUCCESS_BUT_DAT_NULL.code
                                && errCode != AdErrorCode.HTTP_SERVER_JSON_ERROR.code) {
                            ResponseCache.removeCached(slotId);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Throwable ignore) {
                hasCache = false;
            }
            if (hasCache) {
                return result;
            } else {
                int errCode = response.getErrorCode();
                // -1 is replaced by the server code error, and the message is
                // StringKeys.ERROR_MESSAGE whatever the code.
                if (errCode == -1) {
                    errCode = AdErrorCode.HTTP_SERVER_CODE_ERROR.code;
                }
                String msg = StringKeys.ERROR_MESSAGE;
                result.code = errCode;
                result.message = msg;
                return result;
            }
        }
        // Only a null response reaches this point.
        AdErrorCode netError = AdErrorCode.HTTP_NET_ERROR;
        result.code = netError.code;
        result.message = netError.message;
        return result;
    }

    @Override
    public Object parseResponse(Object o) {
        // A non-AdResult argument throws ClassCastException from this cast.
        return parseResponse((AdResult) o);
    }

    @Override
    public void prepareRequest(RequestInfo ap) {
        // A timestamp of 0 or less means none is cached, and the cache-time parameter is then left
        // out.
        long cachedTimestamp = ResponseCache.INSTANCE.getCacheTimestamp(this.url);

        Map params = this.params;
        if (params != null) {
            if (cachedTimestamp > 0) {
                params.put(StringKeys.PARAM_CACHE_TIME, cachedTimestamp);
            }
            SlotRequest slotRequest = adRequest;
            if (slotRequest != null) {
                // Nothing is added when params is null, and the reserved value also needs
                // adRequest.
                this.params.put(StringKeys.PARAM_RESERVED, slotRequest.reserved);
            }
        }

        RequestParams client = new RequestParams(this.context, this.url);
        // The encoded request JSON is kept in requestJson so each parsed ad can carry it as
        // requestBody.
        final String json = encodeParams(client.build()).toString();
        ap.body = json;
        requestJson = ap.body;
    }
}
