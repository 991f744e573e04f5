package com.pelvavik.plugin;

public class KsFullScreenInitCallback implements SuccessCallback {
    public final KsFullScreenVideoAdImpl holder;
    public final String key;

    /**
     * The key is kept so the posted loader can reach it through this adapter.
     */
    public KsFullScreenInitCallback(KsFullScreenVideoAdImpl holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    /**
     * The loader is posted through the holder rather than run inline.
     */
    @Override
    public void onSuccess() {
        this.holder.post(new KsFullScreenLoader(this));
    }
}
