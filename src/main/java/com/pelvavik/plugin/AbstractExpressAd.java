package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

/**
 * Express ad base that stores its number in a delivered list. Interaction type defaults to 0.
 */
public abstract class AbstractExpressAd extends Bid implements AdTypeHolder, NativeExpressAd {
    public int listIndex;

    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setType(int listIndex) {
        this.listIndex = listIndex;
    }

    @Override
    public int getType() {
        return this.listIndex;
    }

}
