/*
 * Process-wide, lazily created singleton holding a FIFO list of Runnables; pollTask removes and
 * returns the head under a lock on the list, or null when it is empty.
 */
package com.pelvavik.plugin;

import java.util.LinkedList;

public class TaskQueue {
    public static TaskQueue instance;
    public final LinkedList<Runnable> taskQueue = new LinkedList<>();

    /**
     * The static lock keeps concurrent first calls from creating two instances.
     */
    public static synchronized TaskQueue getInstance() {
        try {
            if (instance == null) {
                instance = new TaskQueue();
            }
        } catch (Exception e) {
        }

        return instance;
    }

    public Runnable pollTask() {
        try {
            synchronized (this.taskQueue) {
                if (this.taskQueue.size() > 0) {
                    return this.taskQueue.removeFirst();
                }
            }
        } catch (Exception e) {
        }

        return null;
    }
}
