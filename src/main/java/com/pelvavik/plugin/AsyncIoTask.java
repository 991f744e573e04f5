/*
 * Runs a DownloadOutput's sync as a Runnable; an IOException is not rethrown but stored in the
 * output's error field, where the caller can inspect it after the run.
 */
package com.pelvavik.plugin;

import java.io.IOException;

/**
 * AsyncIoTask类负责异步执行IO任务, 实现Runnable接口
 */
public class AsyncIoTask implements Runnable {

    /**
     * IO任务对象
     */
    public final DownloadOutput task;

    /**
     * 异步IO任务构造方法
     *
     * @param task IO任务对象
     */
    public AsyncIoTask(DownloadOutput task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // 调用IO任务的同步方法
            task.sync();
        } catch (IOException e) {
            // 设置IO任务的异常信息
            task.error = e;
        }
    }
}
