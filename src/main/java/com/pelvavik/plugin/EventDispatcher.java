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

  public OwnAdEventTracker eventTracker;
  public WeakReference nativeAdRef;
  public Map listeners = new HashMap<String, List<AppDownloadStatusCallback>>();
  public List pendingListeners = new ArrayList<AppDownloadStatusCallback>();

  public void dispatchEvent(AdInfo2 info, DownloadTask downloadTask, long totalBytes, int percent) {
    String filename = AdHelper.toApkFileName(info.summary);
    if (listeners.containsKey(filename)) {
      List list = (List) listeners.get(filename);
      for (AppDownloadStatusCallback listener : (List<AppDownloadStatusCallback>) list) {
        listener.onProgress(downloadTask, totalBytes, percent);
      }
    }
  }

  public void dispatchCancel(AdInfo2 info, DownloadTask task) {
    String filename = AdHelper.toApkFileName(info.summary);
    if (listeners.containsKey(filename)) {
      List list = (List) listeners.get(filename);
      for (AppDownloadStatusCallback listener : (List<AppDownloadStatusCallback>) list) {
        listener.onStopped(task);
      }
    }
  }

  public void dispatchClick(AdInfo2 info, DownloadTask task) {
    if (eventTracker != null) {
      eventTracker.resetDownloadEvents();
    }
    String filename = AdHelper.toApkFileName(info.summary);
    if (listeners.containsKey(filename)) {
      List list = (List) listeners.get(filename);
      for (AppDownloadStatusCallback listener : (List<AppDownloadStatusCallback>) list) {
        listener.onCompleted(task);
      }
    }
  }
}
