package com.pelvavik.plugin;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView loads no page. Under this shadow a page given as data loads as on a device:
 * its clients hear it start, progress to 100 and finish. Other loads (a javascript: URL) load no page.
 */
@Implements(WebView.class)
public class PageLoadingWebView extends ShadowWebView {
    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        performSuccessfulPageLoadClientCallbacks();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        performNoPageLoadClientCallbacks();
    }
}
