/*
 * Ties a TextureView's surface lifecycle to a PlaybackController. When a surface becomes
 * available, the listener records the view's activity, wraps the first texture in a Surface and
 * reattaches any texture kept from before. Each frame update stores the newest texture. On
 * destroy, the player's activity state decides between full teardown and keeping the texture.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final PlaybackController player;

    public SurfaceListener(PlaybackController player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The activity is looked up from the view only while no reference is held; if none is
        // found the reference stays null, and the next availability callback looks again.
        if (player.activityRef == null) {
            Activity activity = AdUtils.findActivity(this.player.textureView);
            if (activity != null) {
                this.player.activityRef = new WeakHolder(activity);
            }
        }
        // The Surface is built only from the first texture and reused afterwards.
        if (this.player.surface == null) {
            this.player.surface = new Surface(surface);
        }
        // A texture kept from an earlier destroy that returned false is given back to the view in
        // place of the new one, so drawing continues into the same Surface.
        if (this.player.surfaceTexture == null) {
            this.player.surfaceTexture = surface;
        } else {
            this.player.textureView.setSurfaceTexture(this.player.surfaceTexture);
        }
        // The listener receives the texture passed to this callback, even when the kept texture
        // was reattached instead.
        if (this.player.listener != null) {
            this.player.listener.onVideoSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        boolean result;
        // When the activity is gone, this player's callback is removed under every key, and keys
        // left empty are dropped. Everything is then released and true is returned, so the system
        // frees the texture. False keeps the stored texture alive for reattachment.
        if (PlaybackController.isActivityGone(this.player)) {
            MediaCacheManager manager = MediaCacheHolder.manager;
            LoadCallback callback = this.player.loadCallback;
            manager.getClass();
            if (callback != null) {
                Iterator it = manager.callbacks.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry next = (Map.Entry) it.next();
                    List list = (List) next.getValue();
                    int i = 0;
                    while (true) {
                        if (i >= list.size()) {
                            break;
                        }
                        // Matching uses equals; only the first match in each list is removed, and
                        // the scan then moves to the next key.
                        if (((LoadCallback) list.get(i)).equals(callback)) {
                            next.getKey();
                            list.remove(callback);
                            if (list.size() == 0) {
                                it.remove();
                            } else {
                                manager.callbacks.put(next.getKey(), list);
                            }
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
            // Release runs before pending handler work is cleared and the listener is told; the
            // listener is then dropped so no later callback reaches it.
            this.player.release();
            Handler handler = this.player.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (this.player.listener != null) {
                this.player.listener.onVideoDestroy();
            }
            this.player.listener = null;
            this.player.surface = null;
            this.player.surfaceTexture = null;
            // The MediaPlayer is released separately and its state reset to NONE; a failure here
            // is ignored and true is still returned.
            try {
                PlaybackController controller = this.player;
                MediaPlayer mediaPlayer = controller.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    controller.state = PlayerState.NONE;
                    controller.mediaPlayer = null;
                }
            } catch (Exception e) {
            }
            result = true;
        } else if (this.player.surfaceTexture == null) {
            // With no kept texture there is nothing to reattach, so the system may free it.
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Stores the newest texture so that a later destroy returning false keeps that one for
        // reattachment.
        this.player.surfaceTexture = surface;
    }
}
