package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

/**
 * The last chance of a group waterfall (express video, notice) once every group has failed. It is
 * told of each slot error on the way; the plug-in keeps no ad outside the groups to fall back on,
 * so it declines and the loader reports its own "no ad match" code.
 */
public class FallbackSelector implements AdErrorListener {
    public int errorCount;
    public int lastType;
    public int lastCode;
    public String lastMessage;

    @Override
    public void onAdError(int type, int code, String message) {
        errorCount++;
        lastType = type;
        lastCode = code;
        lastMessage = message;
    }

    /**
     * Returns true only when it has taken over the listener; here it never does.
     */
    public boolean tryFallback(Context context, CommonListener listener, List groups) {
        return false;
    }
}
