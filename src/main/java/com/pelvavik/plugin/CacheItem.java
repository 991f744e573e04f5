/*
 * Base for a cache entry whose file sits in the StringKeys.CACHE_DIR folder under the app's files
 * directory, with ready and failed flags and a link to its CacheGroup.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public abstract class CacheItem {
    public String fileName;
    public boolean ready = false;
    public boolean failed = false;
    public CacheGroup parent;

    public File getCacheFile(Context context) {
        // A null or empty fileName yields null rather than the cache directory itself.
        if (TextUtils.isEmpty(this.fileName)) {
            return null;
        }
        return new File(new File(context.getFilesDir(), StringKeys.CACHE_DIR), this.fileName);
    }
}
