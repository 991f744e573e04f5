package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelvavik.fusionsdk.FusionAdSDK;

import org.json.JSONObject;

public class JsBridgeChromeClient extends WebChromeClient {

    public final WebAdActivityDelegate host;

    public JsBridgeChromeClient(WebAdActivityDelegate webViewAdHost) {
        this.host = webViewAdHost;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        consoleMessage.lineNumber();
        consoleMessage.sourceId();
        handleFusionMessage(message);
        return true;
    }

    @Override
    public void onConsoleMessage(String str, int i, String str2) {
        handleFusionMessage(str);
    }

    // Handles console messages of the form "Fusion:<json>" sent by the page
    public final void handleFusionMessage(String message) {
        Activity host = this.host.activity;
        String title = this.host.pageTitle;

        try {
            String json = null;
            if (!TextUtils.isEmpty(message) && message.startsWith("Fusion:") && message.length() > 7) {
                json = message.substring(7);
            }
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                String imageUrl = obj.getString(StringConstants2.urlKey);
                String summary = obj.optString(StringConstants2.summaryKey);
                String description = obj.optString(StringConstants2.descriptionKey);
                if (TextUtils.isEmpty(description) || TextUtils.isEmpty(imageUrl) || (!imageUrl.startsWith("http") && !imageUrl.startsWith("HTTP"))) {
                    return;
                }
                if (FusionAdSDK.getSdkVersion() < 29248) {
                    synchronized (DeprecatedSingleton.getInstance()) {
                    }

                    ApkDownloader download = AdCacheManager.getInstance().getOrCreate(host, imageUrl);
                    if (download != null) {
                        download.packageName = description;
                        download.saveDir = summary;
                        download.saveName = null;
                        download.download(imageUrl);
                    }
                    return;
                }

                AdInfo2 data = new AdInfo2();
                data.imageUrl = imageUrl;
                data.summary = description;
                data.title = summary;
                AdConfigHolder.instance.startDownload(data);
            }
        } catch (Exception unused) {
        }
    }
}
