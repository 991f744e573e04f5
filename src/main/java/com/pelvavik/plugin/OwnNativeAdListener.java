package com.pelvavik.plugin;

import android.view.View;

import java.util.List;

/**
 * Events of an own-server ad list: loaded, failed, shown and clicked.
 */
public interface OwnNativeAdListener {
    void onNativeAdLoad(List list);

    void onError(int code, String message);

    void onAdShow(NativeAdData data);

    void onAdClicked(NativeAdData data, View view);
}
