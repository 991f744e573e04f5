/*
 * Counts holders per path in a caller-supplied map. When a path's count drops to zero, the thread
 * registered for that path in a second map is unparked and the path's counter is removed. acquire
 * creates a counter starting at 0 on first use, and release on a path with no counter does
 * nothing. Each map is locked on its own around every access, while the counts themselves are
 * atomic.
 */
package com.pelvavik.plugin;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public class ReferenceCounter {

    /**
     * 100 ms expressed in nanoseconds, which is 100,000,000.
     */
    public static final long WAIT_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(100);

    public final Map counters;

    public final Map waitingThreads;


    public ReferenceCounter(Map counters, Map waitingThreads) {
        this.counters = counters;
        this.waitingThreads = waitingThreads;
    }

    public void release(String path) {
        AtomicInteger ref;
        synchronized (counters) {
            ref = (AtomicInteger)counters.get(path);
        }
        if (ref != null && ref.decrementAndGet() == 0) {
            // wake up
            Thread thread;
            synchronized (waitingThreads) {
                thread = (Thread)waitingThreads.get(path);
                if (thread != null) {
                    // The thread is removed before unparking, so one release wakes it only once.
                    waitingThreads.remove(path);
                }
            }
            if (thread != null) {
                LockSupport.unpark(thread);
            }

            synchronized (counters) {
                // After removal, the next acquire of this path starts a fresh counter at 0.
                counters.remove(path);
            }
        }
    }

    public void acquire(String path) {
        AtomicInteger ref;
        synchronized (counters) {
            ref = (AtomicInteger)counters.get(path);
            if (ref == null) {
                ref = new AtomicInteger(0);
                counters.put(path, ref);
            }
        }
        ref.incrementAndGet();
    }

}
