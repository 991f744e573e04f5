package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * Bound to the main looper so it can update the skip TextView. Each tick decrements the count and
 * posts the next tick.
 */
public class CountdownHandler extends Handler {
    public final SplashSkipController countdown;
    public CountdownHandler(SplashSkipController countdown) {
        super(Looper.getMainLooper());
        this.countdown = countdown;
    }
    @Override
    public void handleMessage(Message msg) {
        try {
            AdEventListener callback = null;
            if (this.countdown.callbackRef != null) {
                callback = (AdEventListener) this.countdown.callbackRef.get();
            }
            // Only what == 0 drives the countdown.
            if (msg.what != 0) {
                return;
            }
            if (this.countdown.countdown > 0) {
                this.countdown.countdown--;
                TextView view = null;
                if (this.countdown.skipViewRef != null) {
                    view = (TextView) this.countdown.skipViewRef.get();
                }
                if (view != null) {
                    view.setText(AdUtils.formatCountdown(this.countdown.countdown));
                }
                if (callback != null) {
                    // Remaining seconds are reported in milliseconds: count 3 gives 3000.
                    callback.onADTick(this.countdown.countdown * 1000);
                }
                Message msg2 = Message.obtain();
                msg2.what = 0;
                // The delay comes from adExtra when an ad listener exists, else 1000 ms.
                sendMessageDelayed(msg2, this.countdown.adData != null ? this.countdown.adData.adExtra.tickIntervalMs : 1000L);
            } else if (callback != null) {
                callback.onADTick(0L);
                callback.onAdClosed();
            }
        } catch (Exception e) {
        }
    }
}
