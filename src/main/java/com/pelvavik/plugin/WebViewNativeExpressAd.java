/*
 * Renders a native ad inside a web view as an express ad. render builds a container holding an
 * AdWebView. It loads either the ad's own HTML snippet, or a script describing the ad followed by
 * the AdData HTML template, then adds the logo and registers the container with the native ad.
 * With a positive timeout, render posts this object on the main thread, and run reports a render
 * failure unless a success or failure callback clears it first. Render results go to the loader's
 * listener as the express ad that nativeExpressAdMap holds for this native ad.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

public class WebViewNativeExpressAd extends AbstractExpressAd implements WebAdListener, Runnable, AdRequestProvider {

    public final NativeExpressAdLoader owner;

    public final NativeAd nativeAd;

    public AdContainerLayout container;

    public AdWebView webView;

    public Handler handler;

    public long timeoutMs;

    /**
     * A timeout of zero or less creates no handler, so render sets no timer.
     */
    public WebViewNativeExpressAd(NativeExpressAdLoader owner, NativeAd nativeAd, long timeoutMs) {
        this.owner = owner;
        this.nativeAd = nativeAd;
        if (timeoutMs > 0) {
            this.handler = new Handler(Looper.getMainLooper());
            this.timeoutMs = timeoutMs;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (webView != null) {
            try {
                // Once a page has loaded, the current window.nativeAd object is written to the
                // JavaScript console; errors from loadUrl are ignored.
                webView.loadUrl("javascript:(function(){console.log('wn : '+window.nativeAd)})()");
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onJsCall(String methodName) {
    }

    @Override
    public void onLoadUrl(String url) {
    }

    /**
     * Cancels a pending render timeout, then relies on render() having created the container and
     * the web view. Otherwise the exception is ignored.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            container.removeAllViews();
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        } catch (Exception ex) {
        }
    }

    @Override
    public View getNativeExpressView() {
        return container;
    }

    @Override
    public int getPriority() {
        return owner.priority;
    }

    // Escapes a value for use inside a single-quoted JavaScript string in an inline script.
    private static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        // Backslashes are escaped first so the escapes added later are not doubled. "</" becomes
        // "<\/" so that a value holding "</script>" cannot end the inline script. For example,
        // it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("</", "<\\/");
    }

    /**
     * Builds an inline script that sets window.nativeAd from the native ad's fields and is placed
     * before the HTML template. It touches webView, so render must have created the web view
     * first.
     */
    public final String buildNativeAdScript() {
        StringBuilder jsArray = new StringBuilder();
        jsArray.append("[");
        if (nativeAd.getImageUrls() != null) {
            final int size = nativeAd.getImageUrls().size();
            // Image URLs become a quoted, comma-separated array; for example, a and b give
            // ['a','b'], and a null list gives [].
            for (int i = 0; i < size; i++) {
                if (i != size - 1) {
                    jsArray.append("'").append(escapeJs((String) nativeAd.getImageUrls().get(i))).append("'").append(",");
                } else {
                    jsArray.append("'").append(escapeJs((String) nativeAd.getImageUrls().get(i))).append("'");
                }
            }
        }
        String videoUrl = null;
        try {
            videoUrl = nativeAd.getVideoUrl();
            // A non-empty video URL turns off the user gesture requirement for media playback in
            // this web view.
            if (!TextUtils.isEmpty(videoUrl)) {
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
        } catch (Throwable th) {
        }
        jsArray.append("]");
        StringBuilder jsStr = new StringBuilder();
        jsStr.append("<script>window.nativeAd={");
        jsStr.append("video:'").append(escapeJs(videoUrl)).append("',");
        jsStr.append("title:'").append(escapeJs(nativeAd.getTitle())).append("',");
        jsStr.append("desc:'").append(escapeJs(nativeAd.getDesc())).append("',");
        jsStr.append("imageUrls:").append(jsArray).append(",");
        jsStr.append("imageUrl:'").append(escapeJs(nativeAd.getImageUrl())).append("',");
        jsStr.append("iconUrl:'").append(escapeJs(nativeAd.getIconUrl())).append("',");
        // The icon URL is also given as a one-item array.
        jsStr.append("iconUrls:").append("['").append(escapeJs(nativeAd.getIconUrl())).append("']").append(",");
        jsStr.append("width:").append(nativeAd.getWidth()).append(",");
        jsStr.append("height:").append(nativeAd.getHeight());
        jsStr.append("}</script>");

        return jsStr.toString();
    }

    @Override
    public void onAdClicked() {
        // A click reported by the page becomes a click on the container, so it follows whatever
        // click handling the container was given.
        if (container != null) {
            container.performClickSuper();
        }
    }

    @Override
    public void onRenderFail() {
        // The pending timeout is cancelled first so that run cannot report a second result
        // afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (owner.listener != null) {
            ((NativeExpressCallback) owner.listener).onRenderFail((NativeExpressAd) owner.nativeExpressAdMap.get(nativeAd));
        }
    }

    @Override
    public void onRenderSuccess() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (owner.listener != null) {
            ((NativeExpressCallback) owner.listener).onRenderSuccess((NativeExpressAd) owner.nativeExpressAdMap.get(nativeAd));
        }
    }

    @Override
    public void render() {
        // The timer starts before any view is built, so slow view creation counts toward the
        // timeout.
        if (timeoutMs > 0 && handler != null) {
            handler.postDelayed(this, timeoutMs);
        }
        try {
            Activity activity = owner.getActivity();
            if (owner.isVideoAd) {
                final AdContainerLayout layout = new AdContainerLayout(activity);
                layout.adWidth = owner.adData.imageWidth;
                layout.adHeight = owner.adData.imageHeight;
                container = layout;
            } else {
                container = new AdContainerLayout(activity);
            }
            webView = new AdWebView(activity);
            webView.setRenderListener(this);
            container.addView(webView);
            String html = nativeAd.getHtmlSnippet();
            // Without an HTML snippet, the page is the generated script plus the template, and the
            // click callback type is 1. A snippet is loaded as it is, with type 2.
            if (html == null || html.length() <= 0) {
                webView.setClickCallbackType(1);
                html = buildNativeAdScript() + owner.adData.htmlTemplate;
            } else {
                webView.setClickCallbackType(2);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            AdLogoLoader.addLogo(activity, container, owner.logoStyle);
            nativeAd.registerViewForInteraction(container, webView);
        } catch (Exception ex) {
            // An exception anywhere while building the view cancels the timer and reports a render
            // failure at once.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (owner.listener != null) {
                ((NativeExpressCallback) owner.listener).onRenderFail((NativeExpressAd) owner.nativeExpressAdMap.get(nativeAd));
            }
        }
    }

    @Override
    public void run() {
        // Runs when the timeout elapses before any render result has cancelled it.
        if (owner.listener != null) {
            ((NativeExpressCallback) owner.listener).onRenderFail((NativeExpressAd) owner.nativeExpressAdMap.get(nativeAd));
        }
    }

    // The entry the ad was loaded for, named in its load report.
    @Override
    public AdData getAdRequest() {
        return owner.adData;
    }
}
