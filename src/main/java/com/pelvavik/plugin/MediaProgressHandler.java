package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MediaProgressHandler extends Handler {
    public final PlaybackController owner;

    public MediaProgressHandler(PlaybackController playbackController, Looper looper) {
        super(looper);
        this.owner = playbackController;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                case 1:
                    removeMessages(1);
                    PlaybackController playbackController = this.owner;
                    if (playbackController.mediaPlayer != null) {
                        playbackController.currentPosition = playbackController.mediaPlayer.getCurrentPosition();
                    }
                    if (this.owner.listener != null && this.owner.currentPosition != this.owner.duration) {
                        sendEmptyMessageDelayed(1, 400L);
                        PlaybackController playbackController2 = this.owner;
                        playbackController2.listener.onVideoProgressUpdate(playbackController2.currentPosition, playbackController2.duration);
                        return;
                    }
                    return;
            }
        } catch (Exception e) {
        }
    }
}
