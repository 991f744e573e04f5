/*
 * Turns console messages from the page into app downloads. Both console callbacks funnel into
 * handleFusionMessage. It accepts messages formed as "Fusion:" followed by JSON with a URL and two
 * optional strings. Depending on FusionAdSDK.getSdkVersion(), the download goes to an
 * ApkDownloader from ApkDownloaderCache or to AppDownloadManagerHolder.instance. Parsing and
 * download exceptions are swallowed.
 */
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

    public JsBridgeChromeClient(WebAdActivityDelegate host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        consoleMessage.lineNumber();
        consoleMessage.sourceId();
        handleFusionMessage(message);
        // Returning true marks the message as handled by this client.
        return true;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        handleFusionMessage(message);
    }

    // Handles console messages of the form "Fusion:<json>" sent by the page
    public final void handleFusionMessage(String message) {
        Activity activity = this.host.activity;

        try {
            String json = null;
            // Seven is the length of "Fusion:"; a bare "Fusion:" leaves json null and nothing
            // happens.
            if (!TextUtils.isEmpty(message) && message.startsWith("Fusion:") && message.length() > 7) {
                json = message.substring(7);
            }
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                // getString throws when the URL key is missing, and the catch below swallows that.
                String url = obj.getString(StringConstants2.urlKey);
                String title = obj.optString(StringConstants2.summaryKey);
                String packageName = obj.optString(StringConstants2.descriptionKey);
                // Needs a non-empty descriptionKey value and a URL starting with "http" or "HTTP",
                // which also admits https; mixed case such as "Http" is rejected.
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(url) || (!url.startsWith("http") && !url.startsWith("HTTP"))) {
                    return;
                }
                if (FusionAdSDK.getSdkVersion() < 29248) {
                    synchronized (DeprecatedSingleton.getInstance()) {
                    }

                    // On this path the descriptionKey value becomes packageName and the summaryKey
                    // value becomes saveDir.
                    ApkDownloader download = ApkDownloaderCache.getInstance().getOrCreate(activity, url);
                    if (download != null) {
                        download.packageName = packageName;
                        download.saveDir = title;
                        download.saveName = null;
                        download.download(url);
                    }
                    return;
                }

                // On this path the URL is stored in imageUrl, with the descriptionKey value in
                // summary and the summaryKey value in title.
                AdInfo2 data = new AdInfo2();
                data.imageUrl = url;
                data.summary = packageName;
                data.title = title;
                AppDownloadManagerHolder.instance.startDownload(data);
            }
        } catch (Exception unused) {
        }
    }
}
