package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One running request: its task, the callback that gets the parsed result on the main thread,
 * and the result once there.
 */
public class BackgroundRequest {
    public static final Executor executor = Executors.newCachedThreadPool();
    public final BackgroundTask task;
    public final ResultCallback callback;
    public Object result;
    public final List<Integer> failedBlockIndexes = new ArrayList<>();

    public BackgroundRequest(BackgroundTask task, ResultCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    // Runs the task on the executor; the callback gets the parsed result on the main thread.
    public static BackgroundRequest start(ServerRequest task, ResultCallback callback) {
        BackgroundRequest request = new BackgroundRequest(task, callback);
        executor.execute(new TaskRunner(request, task));
        return request;
    }

    public static void complete(BackgroundRequest owner, AdResult result) {
        owner.result = ((ResponseParser) owner.task).parseResponse(result);
        new Handler(Looper.getMainLooper()).post(new PendingCallbackTask(owner));
    }
}
