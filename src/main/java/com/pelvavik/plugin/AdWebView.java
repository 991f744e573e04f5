package com.pelvavik.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView of an HTML ad. Click type 1 counts a tap on the view as the ad click; type 2 counts a
 * navigation (AdWebViewClient). Rendering succeeds when the page reaches 100 %.
 */
public class AdWebView extends WebView {
    public WebAdListener renderListener;
    public int clickCallbackType;
    public boolean rendered;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new AdWebViewClient(this, this));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (renderListener != null) {
                    renderListener.onProgress(progress);
                    if (progress == 100 && !rendered) {
                        rendered = true;
                        renderListener.onRenderSuccess();
                    }
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (renderListener != null) {
                    renderListener.onJsCall(consoleMessage.message());
                }
                return true;
            }
        });
    }

    public void setRenderListener(WebAdListener listener) {
        this.renderListener = listener;
    }

    public void setClickCallbackType(int type) {
        this.clickCallbackType = type;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickCallbackType == 1 && event.getAction() == MotionEvent.ACTION_UP && renderListener != null) {
            renderListener.onAdClicked();
        }
        return super.onTouchEvent(event);
    }
}
