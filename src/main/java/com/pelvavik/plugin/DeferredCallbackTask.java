package com.pelvavik.plugin;

/**
 * 延迟回调任务类, 用于下载任务的异步回调处理
 */
public class DeferredCallbackTask implements Runnable {

    /**
     * 下载任务对象
     */
    public final DownloadTask task;

    /**
     * 分块索引
     */
    public final int blockIndex;

    /**
     * 新增的字节数
     */
    public final long increaseBytes;

    /**
     * 延迟回调任务类
     *
     * @param manager 下载管理器对象
     * @param task 下载任务对象
     * @param blockIndex 分块索引
     * @param increaseBytes 新增的字节数
     */
    public DeferredCallbackTask(DownloadCallbackDispatcher manager, DownloadTask task, int blockIndex, long increaseBytes) {
        this.task = task;
        this.blockIndex = blockIndex;
        this.increaseBytes = increaseBytes;
    }

    @Override
    public void run() {
        // 调用下载任务监听器的方法进行回调处理
        task.listener.fetchProgress(task, blockIndex, increaseBytes);
    }
}
