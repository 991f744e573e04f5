package com.pelvavik.plugin;

import android.net.Uri;

/**
 * The controller's side of its ApkDownloader. A failed download is dropped from the cache and
 * released there, so the controller lets go of it and the next click starts a new one.
 */
@Deprecated
public class LegacyAdListener implements UrlCallback {
    public final OwnAdClickController controller;

    public LegacyAdListener(OwnAdClickController controller) {
        this.controller = controller;
    }

    @Override
    public void onUrlLoaded(String url) {
    }

    @Override
    public void onUrlLoadedWithUri(String url, Uri uri) {
    }

    @Override
    public void onUrlFailed(String url) {
        controller.legacyDownloader = null;
        controller.bound = false;
    }
}
