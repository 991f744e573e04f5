package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

/**
 * Express ad base that stores a progress value. Interaction type defaults to 0.
 */
public abstract class AbstractExpressAd extends Bid implements ProgressHolder, NativeExpressAd {
    public int progress;

    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setType(int progress) {
        this.progress = progress;
    }

    @Override
    public int getType() {
        return this.progress;
    }

}
