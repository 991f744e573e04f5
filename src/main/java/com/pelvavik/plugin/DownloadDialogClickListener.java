package com.pelvavik.plugin;

import android.content.DialogInterface;

import java.io.File;

/**
 * Confirm button of the dialog that drops a downloaded app: FileCleanupTask releases the
 * download's callbacks, evicts the ad and deletes the file, off the main thread.
 */
public class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    public final AdInfo2 config;
    public final OwnAdData ad;
    public final File file;

    public DownloadDialogClickListener(AdInfo2 config, OwnAdData ad, File file) {
        this.config = config;
        this.ad = ad;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CachedExecutorHolder.getExecutor().execute(new FileCleanupTask(this, file));
    }
}
