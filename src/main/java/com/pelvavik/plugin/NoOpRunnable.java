/*
 * Runnable whose run method does nothing.
 */
package com.pelvavik.plugin;

public class NoOpRunnable implements Runnable
{
    public NoOpRunnable() {
    }

    @Override
    public void run() {
    }
}
