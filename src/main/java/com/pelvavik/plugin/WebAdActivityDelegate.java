/*
 * Drives an activity that shows a web page or inline HTML with a back button overlaid on it.
 * onBeforeCreate resets the PageStats counters and stamps the start time. setActivity must come
 * before onAfterCreate, because setupViews builds every view from the stored activity.
 * onAfterCreate restores the theme options, builds the views and loads the intent's URL or HTML.
 * Back presses step through the web history, onStop counts stops, and onDestroy detaches and
 * destroys the WebView.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelvavik.fusionsdk.activity.AdDelegate;

public class WebAdActivityDelegate implements AdDelegate, ActivityCallbacks {

    public Activity activity;
    public String url;
    public String pageTitle;
    public String htmlData;
    public BackButton backButton;
    public WebView webView;
    public RelativeLayout.LayoutParams backButtonParams;
    public RelativeLayout.LayoutParams webViewParams;
    public RootLayout rootLayout;
    public boolean useTheme = false;
    /**
     * Saved by onSaveInstanceState and read back in onAfterCreate along with useTheme. White
     * doubles as "no colour", so a white value leaves the status bar strip's background unset.
     */
    public int statusBarColor = Color.WHITE;
    public View statusBarView;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void onAfterCreate(Bundle bundle, Intent intent) {
        // The bundle is null on a first creation, and the defaults are then kept.
        if (bundle != null) {
            try {
                useTheme = bundle.getBoolean("useTheme", false);
                statusBarColor = bundle.getInt("statusBarColor", Color.WHITE);
            } catch (Exception e) {
            }
        }
        // setupViews must run before loading because it creates the webView. Any exception in
        // setup or loading is swallowed, leaving whatever was already built.
        try {
            setupViews();
            url = intent.getStringExtra(ConfigKeys.urlKey);
            pageTitle = intent.getStringExtra(ConfigKeys.pageTitleKey);
            htmlData = intent.getStringExtra(EncodedStrings.htmlDataKey);
            // A non-null URL wins even when it is empty. The HTML is loaded only when no URL is
            // given and the data is non-empty, with a null base URL.
            if (url != null) {
                webView.loadUrl(url);
            } else if (!TextUtils.isEmpty(htmlData)) {
                webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns false when there is no WebView or it has no history to go back to.
     */
    public boolean onBackPressed() {
        boolean handled = false;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        }
        return handled;
    }

    public void onBeforeCreate(Bundle bundle, Intent intent) {
        PageStats.startTime = 0;
        PageStats.endTime = 0;
        PageStats.loadCount = 0;
        PageStats.errorCount = 0;
        PageStats.clickCount = 0;
        PageStats.stopCount = 0;
        PageStats.startTime = System.currentTimeMillis();
    }

    public void onDestroy() {
        try {
            // The WebView is removed from its parent before it is destroyed. Errors anywhere in
            // the teardown are swallowed.
            if (webView != null) {
                if (rootLayout != null) {
                    rootLayout.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            }
            System.currentTimeMillis();
            if (!TextUtils.isEmpty(pageTitle)) {
                synchronized (DeprecatedSingleton.getInstance()) {
                }
            }
        } catch (Exception e) {
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onSaveInstanceState(Bundle bundle) {
        try {
            bundle.putBoolean("useTheme", useTheme);
            bundle.putInt("statusBarColor", statusBarColor);
        } catch (Exception e) {
        }
    }

    public void onStop() {
        // Counts stops in the shared counter that onBeforeCreate resets to zero.
        PageStats.stopCount++;
    }

    /**
     * Adds the optional status bar strip, then the WebView, then the back button, so the button is
     * drawn above the page. It then sets the root as the content view and configures the WebView.
     */
    public final void setupViews() {
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        rootLayout = new RootLayout(activity);
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setLayoutParams(rootLayoutParams);

        backButtonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backButton = new BackButton(activity);

        int pad;
        // The back button margin is 32 dp in landscape and 16 dp in portrait. At density 2.75 that
        // gives 88 or 44 pixels.
        if (DisplayUtils.isLandscape(activity)) {
            pad = (int) (32 * activity.getResources().getDisplayMetrics().density);
        } else {
            pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        }
        backButtonParams.topMargin = pad;
        backButtonParams.leftMargin = pad;
        backButton.setLayoutParams(backButtonParams);
        backButton.setBackgroundColor(Color.TRANSPARENT);


        webView = new WebView(activity);
        webView.setLayoutParams(webViewParams);
        webView.setBackgroundColor(Color.WHITE);

        // With a themed window, reserve a coloured strip of status bar height above the page.
        try {
            if (useTheme) {
                int statusBarHeight;
                Context context = activity;
                // Reads the platform's status_bar_height dimension. If the resource is not found,
                // it uses 24 dp converted with the system display metrics.
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                } else {
                    statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
                }
                if (statusBarHeight > 0) {
                    if (statusBarView == null) {
                        statusBarView = new View(activity);
                        RelativeLayout.LayoutParams statusBarViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                        statusBarView.setLayoutParams(statusBarViewParams);

                        // Moves the back button and the page down by the strip height, replacing
                        // the density-based top margin set earlier.
                        backButtonParams.topMargin = statusBarHeight;
                        webViewParams.topMargin = statusBarHeight;
                        backButton.setLayoutParams(backButtonParams);
                        webView.setLayoutParams(webViewParams);

                        if (statusBarColor != Color.WHITE) {
                            statusBarView.setBackgroundColor(statusBarColor);
                        }
                        rootLayout.addView(statusBarView);
                    }
                }
            }
        } catch (Exception e) {
        }
        rootLayout.addView(webView);
        rootLayout.addView(backButton);
        backButton.setOnClick(this);

        activity.setContentView(rootLayout);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, compatibility mode lets a secure page load some insecure
            // subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new PageClient(this));
        webView.setWebChromeClient(new JsBridgeChromeClient(this));
        webView.setDownloadListener(new DownloadClient(this));
    }
}
