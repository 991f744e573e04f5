package com.pelvavik.plugin;

import android.util.SparseArray;

import java.util.HashMap;

public class KeyCache {

  public final HashMap idByKey;

  public final SparseArray keyById;

  public KeyCache() {
    this(new HashMap(), new SparseArray());
  }

  public String buildKey(DownloadTask task) {
    return task.url + task.path + task.filename.value;
  }

  public KeyCache(HashMap idByKey, SparseArray keyById) {
    this.idByKey = idByKey;
    this.keyById = keyById;
  }
}
