package com.pelvavik.plugin;

public class KsNativeExpressInitCallback implements SuccessCallback
{
    public final KsNativeExpressAdLoader manager;

    public final String placementId;

    public final int adCount;


    public KsNativeExpressInitCallback(KsNativeExpressAdLoader manager, String placementId, int adCount)
    {
        this.manager = manager;
        this.placementId = placementId;
        this.adCount = adCount;
    }

    /**
     * The task is posted to the manager instead of being dispatched on the calling thread.
     */
    @Override
    public void onSuccess()
    {
        this.manager.post(new KsFeedLoader(this));
    }
}
