package com.pelvavik.plugin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Landing page client: counts loads, errors and link taps in PageStats. Web links stay in the
 * page; other schemes are handed to the app that takes them.
 */
public class PageClient extends WebViewClient {
    public final WebAdActivityDelegate host;

    public PageClient(WebAdActivityDelegate host) {
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        PageStats.loadCount++;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        PageStats.endTime = System.currentTimeMillis();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        PageStats.errorCount++;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PageStats.clickCount++;
        if (url == null || url.startsWith("http")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.activity.startActivity(intent);
        } catch (Throwable ignored) {
        }
        return true;
    }
}
