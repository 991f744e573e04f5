package com.pelvavik.plugin;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  事件分发器。按键将{@link DownloadTask}的事件分发给已登记的监听器
 *
 */
public class EventDispatcher {

  public AdRequest adapter;
  public WeakReference context;
  public Map listeners = new HashMap<String, List<CacheCallback>>();
  public List pendingListeners = new ArrayList<CacheCallback>();

  public void dispatchEvent(AdInfo2 kl, DownloadTask downloadTask, long cur, int p) {
    String filename = AdHelper.toApkFileName(kl.summary);
    if (listeners.containsKey(filename)) {
      List list = (List) listeners.get(filename);
      for (CacheCallback listener : (List<CacheCallback>) list) {
        listener.onProgress(downloadTask, cur, p);
      }
    }
  }

  public void dispatchCancel(AdInfo2 kl, DownloadTask task) {
    String filename = AdHelper.toApkFileName(kl.summary);
    if (listeners.containsKey(filename)) {
      List list = (List) listeners.get(filename);
      for (CacheCallback listener : (List<CacheCallback>) list) {
        listener.onFinish(task);
      }
    }
  }

  public void dispatchClick(AdInfo2 kl, DownloadTask task) {
    if (adapter != null) {
      adapter.resetDownloadEvents();
    }
    String filename = AdHelper.toApkFileName(kl.summary);
    if (listeners.containsKey(filename)) {
      List list = (List) listeners.get(filename);
      for (CacheCallback listener : (List<CacheCallback>) list) {
        listener.onReady(task);
      }
    }
  }
}
