package com.pelvavik.plugin;

public class KsNativeInitCallback implements SuccessCallback {
    public final KsNativeAdLoader target;
    public final String codeId;
    public final int adCount;

    public KsNativeInitCallback(KsNativeAdLoader target, String codeId, int adCount) {
        this.target = target;
        this.codeId = codeId;
        this.adCount = adCount;
    }

    /**
     * Hands codeId and adCount to the loader's post through a KsNativeLoader.
     */
    @Override
    public void onSuccess() {
        this.target.post(new KsNativeLoader(this));
    }
}
