/*
 * Deprecated callback that reports a URL's load success, with or without a Uri, or its failure.
 */
package com.pelvavik.plugin;

import android.net.Uri;

@Deprecated
public interface UrlCallback {
    void onUrlLoaded(String url);

    void onUrlLoadedWithUri(String url, Uri uri);

    void onUrlFailed(String url);
}
