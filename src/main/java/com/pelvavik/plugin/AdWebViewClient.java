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

    public final AdWebView adWebView;

    public final WebView webView;

    public AdWebViewClient(AdWebView adWebView, WebView webView2) {
        this.adWebView = adWebView;
        this.webView = webView2;
    }

    @Override
    public void onPageFinished(WebView webView2, String str) {
        WebAdListener listener = this.adWebView.renderListener;
        if (listener != null) {
            listener.onPageFinished(webView2, str);
        }
    }

    @Override
    public void onPageStarted(WebView webView2, String str, Bitmap bitmap) {
        WebAdListener listener = this.adWebView.renderListener;
        if (listener != null) {
            listener.onPageStarted(webView2, str);
        }
    }

    @Override
    public void onReceivedError(WebView webView2, int i, String str, String str2) {
        WebAdListener listener = this.adWebView.renderListener;
        if (listener != null) {
            listener.onLoadUrl(str);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView2, SslErrorHandler handler, SslError sslError) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView2, String str) {
        Context context = null;
        if (this.webView != null) {
            context = this.webView.getContext();
        }
        if (!str.startsWith("http") && AdDataHelper.canOpenDeepLink(context, str)) {
            AdDataHelper.openUrl(context, null, str);
        }
        if (this.adWebView.clickCallbackType == 2) {
            WebAdListener listener = this.adWebView.renderListener;
            if (listener != null) {
                listener.onAdClicked();
            }
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView webView2, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (webResourceError != null) {
            if (this.adWebView.renderListener != null) {
                if (Build.VERSION.SDK_INT >= 23) {
                    this.adWebView.renderListener.onLoadUrl(String.valueOf(webResourceError.getDescription()));
                }
            }
        }
    }
}
