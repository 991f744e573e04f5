package com.pelvavik.plugin;

import android.util.SparseArray;

import java.util.HashMap;

public class KeyCache {

  public final HashMap cache;

  public final SparseArray viewCache;

  public KeyCache() {
    this(new HashMap(), new SparseArray());
  }

  public String buildKey(DownloadTask task) {
    return task.url + task.path + task.filename.value;
  }

  public KeyCache(HashMap cache, SparseArray viewCache) {
    this.cache = cache;
    this.viewCache = viewCache;
  }
}
