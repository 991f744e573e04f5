package com.pelvavik.plugin;

/**
 * 加载回调接口, 用于处理加载完成、加载结果和下载进度更新等操作
 */
public interface LoadCallback {

    /**
     * 当加载完成时调用
     */
    void onComplete();

    /**
     * 当加载结果可用时调用
     *
     * @param result 加载结果
     */
    void onResult(Object result);

    /**
     * 当下载进度更新时调用
     *
     * @param totalCount 文件总长度
     * @param downloadSize 当前下载长度
     */
    void onProgressUpdate(long totalCount, long downloadSize);

}
