package com.pelvavik.plugin;

import android.webkit.WebView;

/**
 * What an ad's own web view tells the ad: page load, progress, console calls and clicks.
 */
public interface WebAdListener {
    void onPageStarted(WebView webView, String url);

    void onPageFinished(WebView webView, String url);

    void onProgress(int progress);

    void onJsCall(String message);

    void onLoadUrl(String url);

    void onAdClicked();

    void onRenderFail();

    void onRenderSuccess();
}
