package com.pelvavik.plugin;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Cache entry in one of two forms: full (key, probability, count, timestamp, expiry) or
 * fallback-only (key plus a positive value).
 */
public class PriceCacheEntry {
    public String key;
    public double probability;
    public int count;
    public long timestamp;
    public long expireTime;
    public double fallbackValue = -1.0;

    public static PriceCacheEntry fromJson(JSONObject json) {
        // Declared outside the try so the fallback parse can reuse the key when a later full-form
        // field is missing.
        String key = null;
        try {
            key = json.getString("ki");
            double probability;
            // A missing kp counts as 0.0, which still passes the check below.
            if (json.has("kp")) {
                probability = json.getDouble("kp");
            } else {
                probability = 0.0;
            }
            int count = json.getInt("kn");
            long timestamp = json.getLong("kt");
            long expireTime = json.getLong("ke");
            // A negative probability or count, or a non-positive timestamp or expiry, rejects the
            // full form, and parsing falls through to the fallback.
            if (!TextUtils.isEmpty(key) && probability >= 0.0
                    && count >= 0 && timestamp > 0L && expireTime > 0L) {
                PriceCacheEntry entry = new PriceCacheEntry();
                entry.key = key;
                entry.probability = probability;
                entry.count = count;
                entry.timestamp = timestamp;
                entry.expireTime = expireTime;
                entry.fallbackValue = -1.0;
                return entry;
            }
        } catch (Exception ignore) {
            json.toString();
        }

        try {
            double value;
            if (json.has("kf")) {
                value = json.getDouble("kf");
            } else {
                value = -1.0;
            }
            // The fallback needs a value above 0; a missing kf becomes -1.0 and fails.
            if (!TextUtils.isEmpty(key) && value > 0.0) {
                PriceCacheEntry entry = new PriceCacheEntry();
                entry.fallbackValue = value;
                entry.key = key;
                return entry;
            }
        } catch (Exception ignore) {
        }

        return null;
    }

    public JSONObject toJson() {
        try {
            // This check does not look at count or expiry, which isValid and fromJson also
            // require.
            if (!TextUtils.isEmpty(key) && probability >= 0.0 && timestamp > 0L) {
                JSONObject entry = new JSONObject();
                entry.put("ki", key);
                entry.put("kn", count);
                entry.put("kp", probability);
                entry.put("kt", timestamp);
                entry.put("ke", expireTime);
                return entry;
            } else if (fallbackValue > 0.0) {
                JSONObject entry = new JSONObject();
                entry.put("ki", key);
                entry.put("kf", fallbackValue);
                return entry;
            }
        } catch (Exception ignore) {
        }
        // Returns null when neither form qualifies or a put throws.
        return null;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(key) && probability >= 0.0
                && count >= 0 && timestamp > 0L && expireTime > 0L;
    }
}
