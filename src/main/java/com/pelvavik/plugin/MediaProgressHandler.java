/*
 * Polls a PlaybackController's media player every 400 ms on the given looper. It copies the
 * current position into the controller and passes position and duration to the controller's
 * listener. Polling stops when there is no listener or when the position equals the duration
 * exactly.
 */
package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MediaProgressHandler extends Handler {
    public final PlaybackController owner;

    public MediaProgressHandler(PlaybackController owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                case 1:
                    // Clears any queued tick first so only one polling chain runs at a time.
                    removeMessages(1);
                    if (this.owner.mediaPlayer != null) {
                        this.owner.currentPosition = this.owner.mediaPlayer.getCurrentPosition();
                    }
                    if (this.owner.listener != null && this.owner.currentPosition != this.owner.duration) {
                        // The next tick is queued before the listener call, so the chain continues
                        // even while the listener is being notified.
                        sendEmptyMessageDelayed(1, 400L);
                        this.owner.listener.onVideoProgressUpdate(this.owner.currentPosition, this.owner.duration);
                        return;
                    }
                    return;
            }
        } catch (Exception e) {
        }
    }
}
