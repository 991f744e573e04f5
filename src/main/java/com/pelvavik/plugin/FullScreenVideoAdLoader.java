package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAd;
import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAdListener;

/**
 * Full-screen video loader that builds one picker per position and hands the chosen ad to a
 * FullScreenVideoAdListener.
 */
public class FullScreenVideoAdLoader extends ListAdBase {

    public FullScreenVideoAdLoader(Activity activity, FullScreenVideoAdListener listener) {
        super(activity, listener);
    }

    @Override
    public AdPickerBase createLoader(Context ctx, int pos) {
        // The context must be an Activity, or the cast throws.
        return new FullScreenVideoPicker((Activity) ctx, new FullScreenVideoListenerImpl(this, pos), pos);
    }

    @Override
    public void handleResult(Object ad) {
        FullScreenVideoAd fullScreenVideoAd = (FullScreenVideoAd) ad;
        CommonListener listener = this.listener;
        if (listener != null) {
            ((FullScreenVideoAdListener) listener).onFullScreenVideoAdLoad(fullScreenVideoAd);
        }
    }
}
