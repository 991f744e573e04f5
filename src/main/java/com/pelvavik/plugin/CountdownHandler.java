/*
 * Drives a splash skip countdown on the main looper by repeatedly posting itself message 0. Each
 * tick lowers the controller's countdown, updates the weakly held skip view if it still exists,
 * reports the remaining milliseconds and schedules the next tick.
 */
package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

public class CountdownHandler extends Handler {
    public final SplashSkipController controller;
    public CountdownHandler(SplashSkipController controller) {
        super(Looper.getMainLooper());
        this.controller = controller;
    }
    @Override
    public void handleMessage(Message msg) {
        try {
            OwnSplashAdListener callback = null;
            if (this.controller.callbackRef != null) {
                callback = (OwnSplashAdListener) this.controller.callbackRef.get();
            }
            // Messages with any other what value are ignored.
            if (msg.what != 0) {
                return;
            }
            if (this.controller.countdown > 0) {
                this.controller.countdown--;
                TextView view = null;
                if (this.controller.skipViewRef != null) {
                    view = (TextView) this.controller.skipViewRef.get();
                }
                if (view != null) {
                    view.setText(AdUtils.formatCountdown(this.controller.countdown));
                }
                if (callback != null) {
                    // Seconds become milliseconds: a countdown of 5 drops to 4 and reports 4000.
                    callback.onADTick(this.controller.countdown * 1000);
                }
                Message next = Message.obtain();
                next.what = 0;
                // The delay is adData's tick interval, or 1000 ms when adData is null.
                sendMessageDelayed(next, this.controller.adData != null ? this.controller.adData.adExtra.tickIntervalMs : 1000L);
            } else if (callback != null) {
                callback.onADTick(0L);
                callback.onAdClosed();
            }
        } catch (Exception e) {
        }
    }
}
