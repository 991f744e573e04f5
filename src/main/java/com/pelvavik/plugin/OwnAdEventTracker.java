package com.pelvavik.plugin;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * Event tracker of one own ad (OwnAdData): each event name ("show", "click", "skip",
 * "video_start", "app_installed", ...) has its tracking URLs in the ad's extra map under that
 * name (a string or an array of strings); URLs get their macros filled and are requested once per
 * event. (clickUrl and showUrl are the links a click opens, not tracking.)
 */
public class OwnAdEventTracker {
    static final String EVENT_SHOW = "show";
    static final String EVENT_CLICK = "click";
    static final String EVENT_CLOSE = "close";

    public final OwnAdData adData;
    public final ViewabilityMetrics metrics;
    public final Set<String> reported = new HashSet<String>();
    public long touchX = -999;
    public long touchY = -999;
    public int expressWidth = -999;
    public int expressHeight = -999;
    public int templateType;
    public long progress;
    public long duration;

    public OwnAdEventTracker(OwnAdData adData, ViewabilityMetrics metrics) {
        this.adData = adData;
        this.metrics = metrics;
    }

    public String[] getTrackingUrls(String event) {
        List<String> urls = new ArrayList<String>();
        Object value = adData.extraMap != null ? adData.extraMap.get(event) : null;
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                String url = array.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        } else if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            urls.add((String) value);
        }
        return urls.toArray(new String[0]);
    }

    // Events whose URLs go with every other event's report.
    public String getDefaultEvent() {
        return "default";
    }

    /** The given macros plus the tracker's own: touch point, express size and viewable bounds. */
    public Map<String, Object> fillMacros(Map macros) {
        Map<String, Object> all = new HashMap<String, Object>();
        all.put("__DOWN_X__", touchX);
        all.put("__DOWN_Y__", touchY);
        all.put("__WIDTH__", expressWidth);
        all.put("__HEIGHT__", expressHeight);
        all.put("__LEFT__", metrics.boundsLeft);
        all.put("__TOP__", metrics.boundsTop);
        all.put("__RIGHT__", metrics.boundsRight);
        all.put("__BOTTOM__", metrics.boundsBottom);
        all.put("__PROGRESS__", progress);
        all.put("__DURATION__", duration);
        if (macros != null) {
            all.putAll(macros);
        }
        return all;
    }

    /** Requests each event's URLs (with the default event's) unless that event was reported already. */
    public void reportEvents(String[] events) {
        for (String event : events) {
            if (reported.contains(event)) {
                continue;
            }
            send(getTrackingUrls(event), null);
            send(getTrackingUrls(getDefaultEvent()), null);
            reported.add(event);
        }
    }

    /** Marks events the caller reported itself, so reportEvents skips them. */
    public void markReported(String[] events) {
        for (String event : events) {
            reported.add(event);
        }
    }

    public void trackEvent(int eventType, long price, int value) {
        Map<String, Object> macros = new HashMap<String, Object>();
        macros.put("__PRICE__", price);
        macros.put("__VALUE__", value);
        send(getTrackingUrls("event_" + eventType), macros);
    }

    public void reportImpression() {
        reportEvents(new String[]{EVENT_SHOW});
    }

    public void reportClose() {
        reportEvents(new String[]{EVENT_CLOSE});
    }

    // A click may be reported each time, so it is not marked.
    public void reportClick() {
        send(getTrackingUrls(EVENT_CLICK), null);
    }

    public void release() {
        reported.clear();
    }

    // Drops the marks of the download events, so a new click on the download reports them again.
    public void resetDownloadEvents() {
        reported.remove("download_start");
        reported.remove("download_finish");
        reported.remove("install_finish");
    }

    public void setTouchPosition(long x, long y) {
        this.touchX = x;
        this.touchY = y;
    }

    public void setExpressSize(int width, int templateType, int height) {
        this.expressWidth = width;
        this.templateType = templateType;
        this.expressHeight = height;
    }

    public void trackStart() {
        reportEvents(new String[]{"video_start"});
    }

    public void trackResume() {
        send(getTrackingUrls("video_resume"), null);
    }

    public void trackPause() {
        send(getTrackingUrls("video_pause"), null);
    }

    public void trackError() {
        reportEvents(new String[]{"video_error"});
    }

    public void reportVideoComplete() {
        reportEvents(new String[]{"video_complete"});
    }

    // Quarter points are reported once each as the video passes them.
    public void reportProgress(long position, long total) {
        this.progress = position;
        this.duration = total;
        if (total <= 0) {
            return;
        }
        long percent = position * 100 / total;
        if (percent >= 25) {
            reportEvents(new String[]{"video_first_quartile"});
        }
        if (percent >= 50) {
            reportEvents(new String[]{"video_mid_point"});
        }
        if (percent >= 75) {
            reportEvents(new String[]{"video_third_quartile"});
        }
    }

    void send(String[] urls, Map macros) {
        if (urls.length == 0) {
            return;
        }
        final Map<String, Object> values = fillMacros(macros);
        for (final String url : urls) {
            AdSdkInitializer.executor.execute(new Runnable() {
                @Override
                public void run() {
                    String target = url;
                    for (Map.Entry<String, Object> macro : values.entrySet()) {
                        target = target.replace(macro.getKey(), String.valueOf(macro.getValue()));
                    }
                    try {
                        HttpConnection.get(target).getResponseCode();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
