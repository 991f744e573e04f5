package com.pelvavik.plugin;

/**
 * Read and write access to an integer progress value; no range is enforced by this interface.
 */
public interface ProgressHolder {
    void setProgress(int progress);

    int getProgress();
}
