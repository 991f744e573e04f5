/*
 * Prepares a native ad's view and then releases it through the holder. For render types 5 and 6,
 * it files the view's grandparent container under its activity's simple class name in the shared
 * visibility tracker, and copies the container's tagged ad extra into the tracker. Unless the
 * shared download manager is disabled, it registers the holder's video callback under a key
 * derived from the ad's package name, keeps a weak reference to the holder, and computes the
 * download status it hands to the holder. releaseAdView runs last.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ContainerCheckTask implements Runnable {

    public final View view;
    public final OwnNativeAd holder;

    public ContainerCheckTask(OwnNativeAd holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        int state = holder.loader.config.renderType;
        if(state==6||state==5){
            AdVisibilityTracker tracker = VisibilityTrackerHolder.instance;
            // Any exception here, such as a missing parent or a parent that is not a View, is
            // swallowed and only skips the tracker registration.
            try {
                View parentView = (View) view.getParent();
                View container = (View) parentView.getParent();
                String activityName = AdUtils.findActivity(container).getClass().getSimpleName();
                List<View> containers = new ArrayList<>();
                // Reusing the activity's existing list keeps earlier containers; the put below
                // then stores that list or the new one.
                if(tracker.activityContainers.containsKey(activityName)){
                    containers = (List<View>) tracker.activityContainers.get(activityName);
                }
                containers.add(container);
                // The ad data comes from the container's tag under the resource id named
                // fusion_ad_sdk_container_data. Without that tag, the tracker's containerData
                // keeps its previous value.
                OwnAdData adData = (OwnAdData) container.getTag(AdUtils.getResourceId("fusion_ad_sdk_container_data"));
                if(adData!=null){
                    tracker.containerData = adData.adExtra;
                }
                tracker.activityContainers.put(activityName,containers);
            }catch (Exception ignored){}
        }

        if(!AppDownloadManagerHolder.instance.isDisabled()){
            // register the video callback under the ad's download key
            if(!AppDownloadManagerHolder.instance.isDisabled()){
                String packageName = holder.adData.packageName;
                String downloadUrl = holder.adData.downloadUrl;
                // Registration needs both a package name and a download URL; if either is empty,
                // nothing is registered.
                if(!TextUtils.isEmpty(packageName)&&!TextUtils.isEmpty(downloadUrl)){
                    String key = AdHelper.toApkFileName(packageName);
                    if(!AppDownloadManagerHolder.instance.isDisabled()){
                        List observers = new ArrayList<>();
                        if(AppDownloadManagerHolder.instance.registry.listeners.containsKey(key)){
                            observers = (List) AppDownloadManagerHolder.instance.registry.listeners.get(key);
                        }
                        observers.add(holder.videoCallback);
                        AppDownloadManagerHolder.instance.registry.listeners.put(key, observers);
                        // The pending set receives the same key with every dot removed.
                        AppDownloadManagerHolder.instance.registry.pendingListeners.add(key.replace(".", ""));
                    }
                }
            }
            if(!AppDownloadManagerHolder.instance.isDisabled()){
                AppDownloadManagerHolder.instance.registry.nativeAdRef = new WeakReference<>(holder);
            }
            Context appContext = view.getContext().getApplicationContext();
            String packageName = holder.adData.packageName;
            String downloadUrl = holder.adData.downloadUrl;
            int status;
            if(!TextUtils.isEmpty(packageName)&&!TextUtils.isEmpty(downloadUrl)){
                TaskState downloadState = DownloadUtils.getDownloadStatus(
                        AppDownloadManagerHolder.instance.findTask(AdHelper.toApkFileName(packageName), downloadUrl));
                // An installed package takes precedence and gives 1 even when its download is
                // complete. Otherwise a completed task gives 8 and an idle one 32; any other
                // state, or a missing package name or URL, gives 0.
                status = AdDataHelper.isAppInstalled(appContext, packageName) ? 1
                        : downloadState==TaskState.COMPLETED ? 8
                        : downloadState==TaskState.IDLE ? 32 : 0;
            }else {
                status = 0;
            }
            holder.downloadStatus = status;
            holder.setDownloadStatus(holder.downloadStatus);
        }

        // Reached after the tracker and download steps, whether or not those steps did anything.
        holder.releaseAdView(view);
    }
}
