package com.pelvavik.plugin;

/**
 * Kuaishou init callback of a reward video: once the SDK is ready, the load is posted through the
 * owner.
 */
public class KsRewardInitCallback implements SuccessCallback {
    public final KsRewardVideoAdAdapter owner;
    public final String id;

    public KsRewardInitCallback(KsRewardVideoAdAdapter owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void onSuccess() {
        owner.post(new KuaishouRewardLoader(this));
    }
}
