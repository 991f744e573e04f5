package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

/**
 * Keeps the latest config the own-ad server sent (OwnAdServerConfigHolder.instance) and runs a check a
 * while after an activity resumes (ActivityTracker). The check records when it ran.
 */
public class OwnAdServerConfig implements Runnable {
    public volatile JSONObject config;
    public volatile long updatedAt;
    public volatile long lastCheck;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void updateConfig(String text) {
        try {
            config = new JSONObject(text);
            updatedAt = System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    // A newer request replaces a pending one.
    public void scheduleCheck(long delayMillis) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        lastCheck = SystemClock.elapsedRealtime();
    }
}
