package com.pelvavik.plugin;

/**
 * Told of every per-slot load error (network type, code, message).
 */
public interface AdErrorListener {
    void onAdError(int type, int code, String message);
}
