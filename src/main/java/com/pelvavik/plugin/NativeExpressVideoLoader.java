package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

/**
 * The host's native-express video load: the slot config comes from the server, then
 * BaseExpressVideoLoader walks its groups with one VideoAdTask per adType 7 entry.
 */
public class NativeExpressVideoLoader extends BaseExpressVideoLoader {

    public NativeExpressVideoLoader(Activity activity, NativeExpressVideoAdListener listener) {
        super(activity, listener);
    }

    public void loadAd(AdCode adCode) {
        AdLoader.requestConfig(appContext, adCode.getCodeId(), 1, this);
    }
}
