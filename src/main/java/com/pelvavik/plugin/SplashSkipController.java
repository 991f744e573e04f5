/*
 * Holds the state for a splash ad's skip control: a countdown starting at 5, a timer handler bound
 * to this controller, and weak references to the skip text view and the listener so this object
 * does not keep them alive. showOnce posts a view-collection task at most once, and addSkipView
 * builds the skip views, attaches them, and wires the skip click.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class SplashSkipController {

    public CountdownHandler timer;
    public Context appContext;
    public OwnAdData adData;
    public WeakReference skipViewRef;

    public WeakReference callbackRef;
    public int countdown = 5;
    public boolean shown = false;

    public SplashSkipController(Context context, OwnAdData adData, OwnSplashAdListener callback) {
        timer = new CountdownHandler(this);
        // The application context is kept so this controller does not hold the activity that
        // created it.
        this.appContext = context.getApplicationContext();
        this.adData = adData;
        callbackRef = new WeakReference(callback);
    }

    /**
     * The synchronized check of shown allows only one post even when called from several threads.
     * Posting runs the task on the layout's UI thread after pending layout work.
     */
    public final synchronized void showOnce(RelativeLayout layout, NativeAdViewRegistrar registrar) {
        if (shown) return;
        shown = true;
        layout.post(new ViewCollectTask(this, layout, registrar));
    }

    public final void addSkipView(RelativeLayout container) {
        try {
            // build must return the container, the button and the text view at indexes 0 to 2. A
            // null result adds nothing.
            View[] views = SkipViewBuilder.build(appContext, adData);
            if (views == null) return;

            View skipContainer = views[0];
            View skipBtn = views[1];
            TextView countdownText = (TextView) views[2];
            countdownText.setText("跳过");
            skipViewRef = new WeakReference(countdownText);
            String tag = "YWJjZGVmZ2g=";
            // The container is tagged with a fixed string before it is added.
            skipContainer.setTag(tag);
            container.addView(skipContainer);
            // The click listener goes on the button view, not on the container.
            skipBtn.setOnClickListener(new SplashSkipClickListener(this));
        } catch (Exception e) {
        }
    }
}
