/*
 * Renders a notice ad as HTML in a web view and reports the outcome to the holder's listener.
 * startRender calls render, which arms a timeout on a main-looper handler and builds a container
 * sized from the ad data. It then loads either the ad's own HTML snippet or the holder's template
 * prefixed with a script carrying the ad's fields. The render callbacks cancel the timeout and
 * report success or failure, and run reports a timeout if neither comes first. A click dismisses
 * the card that getRenderer built, looking it up in a shared cache.
 */
package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.View;
import android.webkit.WebView;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class WebViewNoticeAd implements Runnable, RenderableNoticeAd, WebAdListener, AdRequestProvider {

    public final NoticeAdProvider adHolder;

    public final Handler handler;

    public AdWebView webView;

    public AdContainerLayout container;

    public final NativeAd nativeAd;

    /**
     * Zero or a negative value arms no timeout; the render and error callbacks still fire.
     */
    public final long timeoutMillis;

    public AnimatedView card;


    public WebViewNoticeAd(NoticeAdProvider holder, NativeAd nativeAd, long timeoutMillis) {
        this.adHolder = holder;
        this.handler = new Handler(Looper.getMainLooper());
        this.nativeAd = nativeAd;
        this.timeoutMillis = timeoutMillis;
    }

    public static void startRender(WebViewNoticeAd renderer) {
        renderer.render();
    }

    private void render() {
        // This object itself is posted, so run fires after timeoutMillis unless a render callback
        // or a build error clears the handler first.
        if (this.timeoutMillis > 0) {
            if (this.handler != null) {
                this.handler.postDelayed(this, this.timeoutMillis);
            }
        }
        try {
            // Either dimension being zero replaces both: for example, 320 by 0 becomes 375 by 90,
            // not 320 by 90.
            int width = ((AdBase) this.adHolder).adData.imageWidth;
            int height = ((AdBase) this.adHolder).adData.imageHeight;
            // Fall back to a 375x90 size when none is configured
            if (width == 0 || height == 0) {
                width = 375;
                height = 90;
            }
            AdContainerLayout layout = new AdContainerLayout(((AdBase) this.adHolder).getContext());
            layout.adWidth = width;
            layout.adHeight = height;
            this.container = layout;
            this.webView = new AdWebView(((AdBase) this.adHolder).getContext());
            this.webView.setRenderListener(this);
            this.container.addView(this.webView);
            String htmlSnippet = this.nativeAd.getHtmlSnippet();
            // A null or empty snippet selects the template path with click callback type 1; a
            // non-empty snippet is loaded as it is, with type 2 and no injected script.
            if (htmlSnippet == null || htmlSnippet.length() <= 0) {
                this.webView.setClickCallbackType(1);
                String template = ((AdBase) this.adHolder).adData.htmlTemplate;
                String html = buildInjectScript() +
                        template;
                this.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } else {
                this.webView.setClickCallbackType(2);
                this.webView.loadDataWithBaseURL(null,
                        htmlSnippet,
                        "text/html",
                        "UTF-8",
                        null);
            }
            this.webView.setBackgroundColor(0);
            this.nativeAd.registerViewForInteraction(this.container,
                    this.webView);
        } catch (Exception unused) {
            // A build exception clears the pending timeout, so the listener gets only the build
            // error with code -1 and never a later timeout.
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
            CommonListener listener = ((AdBase) this.adHolder).listener;
            if (listener != null) {
                ((NoticeAdCallback) listener).onError(1, -1,
                        "build error");
            }
        }
    }

    /**
     * Builds a script tag that assigns window.nativeAd an object literal of the ad's title,
     * description, image and icon URLs and size. Every string field passes through escapeJsString,
     * and width and height are written as bare values.
     */
    public final String buildInjectScript() {
        StringBuilder urls = new StringBuilder("[");
        // A null image list yields an empty array: no images give [], and two give ['a','b'].
        if (this.nativeAd.getImageUrls() != null) {
            int size = this.nativeAd.getImageUrls().size();
            for (int i = 0; i < size; i++) {
                urls.append("'").append(escapeJsString((String) this.nativeAd.getImageUrls().get(i))).append("'");
                if (i != size - 1) {
                    urls.append(",");
                }
            }
        }
        urls.append("]");
        String iconUrls = "['" + escapeJsString(this.nativeAd.getIconUrl()) + "']";
        return "<script>" +
                "window.nativeAd={" +
                "title:'" +
                escapeJsString(this.nativeAd.getTitle()) +
                "',desc:'" +
                escapeJsString(this.nativeAd.getDesc()) +
                "',imageUrls:" +
                urls.toString() +
                ",imageUrl:'" +
                escapeJsString(this.nativeAd.getImageUrl()) +
                "',iconUrl:'" +
                escapeJsString(this.nativeAd.getIconUrl()) +
                "',iconUrls:" +
                iconUrls +
                ",width:" +
                this.nativeAd.getWidth() +
                ",height:" + this.nativeAd.getHeight() + "}" +
                "</script>";
    }

    private static String escapeJsString(Object value) {
        // String.valueOf turns null into the text null, so a missing field reaches the page as
        // that word.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Backslashes and both quote kinds get backslash escapes, so no field text can end the
            // single-quoted literal it sits in.
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public AdData getAdRequest() {
        return ((AdBase) this.adHolder).adData;
    }

    @Override
    public void destroy() {
        try {
            this.container.removeAllViews();
            this.webView.removeAllViews();
            this.webView.clearHistory();
            this.webView.destroy();
        } catch (Exception unused) {
        }
    }

    @Override
    public AnimatedView getRenderer() {
        // The card is built once, around the container as it is at the first call, and later calls
        // return that same card.
        if (this.card == null) {
            AdBase holder = (AdBase) this.adHolder;
            this.card = new FloatingCard(holder.context, holder.adData, this.container);
        }
        return this.card;
    }

    @Override
    public void onAdClicked() {
        // The container's own click handling runs first, and then the card shown for this ad is
        // dismissed.
        AdContainerLayout container = this.container;
        if (container != null) {
            container.performClickSuper();
        }
        if (this.card != null) {
            AppContext cache = AppContext.getInstance();
            // The card's duration is the key into the shared noticeCards cache, whose entries hold
            // cards through weak references.
            long key = this.card.getDuration();
            try {
                if (cache.noticeCards.get(key) != null) {
                    WeakReference weakReference = (WeakReference) cache.noticeCards.get(key);
                    if (weakReference != null && weakReference.get() != null) {
                        View view = ((AnimatedView) weakReference.get()).getView();
                        if (view != null && view.getAnimation() != null) {
                            view.getAnimation().cancel();
                        }
                        AdUtils.removeFromParent(view);
                    }
                    LongSparseArray entries = cache.noticeCards;
                    if (entries != null && entries.get(key) != null) {
                        cache.noticeCards.remove(key);
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onRenderFail() {
        // Clearing every handler callback cancels the pending timeout, so a render failure yields
        // one error, with code -3.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        CommonListener listener = ((AdBase) this.adHolder).listener;
        if (listener != null) {
            ((NoticeAdCallback) listener).onError(1, -3,
                    "render error");
        }
    }

    @Override
    public void onRenderSuccess() {
        // The timeout is cancelled before success is reported, so a loaded ad is not followed by a
        // timeout error.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        CommonListener listener = ((AdBase) this.adHolder).listener;
        if (listener != null) {
            ((NoticeAdCallback) listener).onAdLoaded(this);
        }
    }

    // Runs when rendering has not finished within timeoutMillis
    @Override
    public void run() {
        // Reports code -2 to the holder's listener and leaves the web view and the container as
        // they are.
        CommonListener listener = ((AdBase) this.adHolder).listener;
        if (listener != null) {
            ((NoticeAdCallback) listener).onError(1, -2, "time out");
        }
    }

    /**
     * Page and script events are accepted and ignored; only the render outcome and clicks drive
     * this ad.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public void onPageStarted(WebView webView, String url) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onLoadUrl(String url) {
    }

    @Override
    public void onJsCall(String message) {
    }
}
