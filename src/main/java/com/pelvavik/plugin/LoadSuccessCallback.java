/*
 * On success, posts a KsDrawLoader to the owning KsExpressVideoAd. The loader wraps this callback,
 * which carries the position id and index.
 */
package com.pelvavik.plugin;

public class LoadSuccessCallback implements SuccessCallback {
    public final int index;
    public final String posId;
    public final KsExpressVideoAd owner;

    public LoadSuccessCallback(KsExpressVideoAd owner, String posId, int index) {
        this.owner = owner;
        this.posId = posId;
        this.index = index;
    }

    @Override
    public void onSuccess() {
        this.owner.post(new KsDrawLoader(this));
    }
}
