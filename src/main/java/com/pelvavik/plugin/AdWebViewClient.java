/*
 * Forwards WebView page events to the AdWebView's renderListener, reading it fresh on each
 * callback so a listener set or cleared later is honored. Both error callbacks report only a
 * description string through onLoadUrl. Every navigation is intercepted. Non-http deep links are
 * opened outside the WebView when AdDataHelper allows it, and clickCallbackType 2 turns any
 * navigation into a click report. SSL errors abort the load.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdWebViewClient extends WebViewClient {

    /**
     * The owning ad view; its renderListener and clickCallbackType are read on every callback.
     */
    public final AdWebView adWebView;

    /**
     * Only used as the source of the Context for opening deep links; when null, a null Context is
     * passed to AdDataHelper.
     */
    public final WebView webView;

    public AdWebViewClient(AdWebView adWebView, WebView webView) {
        this.adWebView = adWebView;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebAdListener listener = this.adWebView.renderListener;
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebAdListener listener = this.adWebView.renderListener;
        if (listener != null) {
            listener.onPageStarted(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebAdListener listener = this.adWebView.renderListener;
        if (listener != null) {
            listener.onLoadUrl(description);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the WebView abort the load rather than continue past the certificate
        // error.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = null;
        if (this.webView != null) {
            context = this.webView.getContext();
        }
        if (!url.startsWith("http") && AdDataHelper.canOpenDeepLink(context, url)) {
            AdDataHelper.openUrl(context, null, url);
        }
        // With clickCallbackType 2, every intercepted navigation is reported as a click, whether
        // or not a deep link was opened.
        if (this.adWebView.clickCallbackType == 2) {
            WebAdListener listener = this.adWebView.renderListener;
            if (listener != null) {
                listener.onAdClicked();
            }
        }
        // Returning true means the WebView never loads the URL itself, http pages included.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (error != null) {
            if (this.adWebView.renderListener != null) {
                // WebResourceError.getDescription exists only from API 23, so older devices report
                // nothing on this path; String.valueOf turns a null description into "null".
                if (Build.VERSION.SDK_INT >= 23) {
                    this.adWebView.renderListener.onLoadUrl(String.valueOf(error.getDescription()));
                }
            }
        }
    }
}
