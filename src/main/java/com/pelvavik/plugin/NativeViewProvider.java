package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

/**
 * A host native ad that exposes the container it was registered in.
 */
public interface NativeViewProvider extends NativeAd {
    View getView();
}
