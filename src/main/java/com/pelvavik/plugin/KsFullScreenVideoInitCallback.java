package com.pelvavik.plugin;

/**
 * Kuaishou init callback of a full-screen video: once the SDK is ready, the load is posted
 * through the owner.
 */
public class KsFullScreenVideoInitCallback implements SuccessCallback {
    public final KsFullScreenVideoAdapter owner;
    public final String codeId;
    public final int priority;

    public KsFullScreenVideoInitCallback(KsFullScreenVideoAdapter owner, String codeId, int priority) {
        this.owner = owner;
        this.codeId = codeId;
        this.priority = priority;
    }

    @Override
    public void onSuccess() {
        owner.post(new FullScreenVideoLoader(this));
    }
}
