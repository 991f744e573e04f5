package com.pelvavik.plugin;

public class PendingCallback implements CachedResource {
    public final ExpressAdLoader target;
    public final String token;
    public final int index;

    public PendingCallback(ExpressAdLoader target, String token, int index) {
        this.target = target;
        this.token = token;
        this.index = index;
    }

    /**
     * Hands token and index to the loader's post through a PendingCallbackRunner.
     */
    @Override
    public void onSuccess() {
        this.target.post(new PendingCallbackRunner(this));
    }
}
