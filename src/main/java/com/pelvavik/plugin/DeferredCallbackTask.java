package com.pelvavik.plugin;

/**
 * 延迟回调任务类, 用于下载任务的异步回调处理
 */
public class DeferredCallbackTask implements Runnable {

    /**
     * 下载任务对象
     */
    public final DownloadTask target;

    /**
     * 回调任务索引
     */
    public final int index;

    /**
     * 回调任务偏移量
     */
    public final long offset;

    /**
     * 延迟回调任务类
     *
     * @param manager 下载管理器对象
     * @param target 下载任务对象
     * @param index 回调任务索引
     * @param offset 回调任务偏移量
     */
    public DeferredCallbackTask(DownloadManager2 manager, DownloadTask target, int index, long offset) {
        this.target = target;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public void run() {
        // 获取下载任务对象
        DownloadTask task = this.target;
        // 获取下载管理器对象
        DownloadListener manager = task.listener;
        // 获取回调任务索引
        int callbackIndex = this.index;
        // 获取回调任务偏移量
        long callbackOffset = this.offset;
        // 调用下载管理器对象的方法进行回调处理
        manager.fetchProgress(task, callbackIndex, callbackOffset);
    }
}
