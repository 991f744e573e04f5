/*
 * Runs one BackgroundTask and delivers its AdResult to the owning BackgroundRequest, first
 * sleeping for the task's timestamp in milliseconds when it provides one.
 */
package com.pelvavik.plugin;

public class TaskRunner implements Runnable {

    public final BackgroundRequest owner;
    public final BackgroundTask task;

    public TaskRunner(BackgroundRequest owner, BackgroundTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        AdResult result;
        try {
            if (task != null && task instanceof TimestampProvider) {
                try {
                    long timestamp = ((TimestampProvider) task).getTimestamp();
                    if (timestamp > 0) {
                        // An interrupted or failed sleep is ignored and the task still runs.
                        Thread.sleep(timestamp);
                    }
                } catch (Throwable ignored) {}
            }
            // A null task, a failure or a non-AdResult return is caught below and replaced by an
            // error result.
            result = (AdResult) task.execute();
        } catch (Exception e) {
            try {
                result = TaskResultFactory.fromErrorCode(AdErrorCode.TASK_TRANSFROM_ERROR_SINGLE.code);
            } catch (Exception ignored) {
                // If even the error result cannot be built, the owner is never completed.
                return;
            }
        }
        try {
            BackgroundRequest.complete(owner, result);
        } catch (Exception ignored) {}
    }
}
