/*
 * Runnable that calls loadAd on the given ad when run, letting a load happen on an executor
 * thread.
 */
package com.pelvavik.plugin;

/**
 * 广告加载调度封装执行体。
 */
public class LoadAdTask implements Runnable {

    public final AdBase loader;

    public LoadAdTask(AdBase loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.loadAd();
    }
}
