package com.pelvavik.plugin;

/**
 * Bridges download callbacks to ad dispatching. Subclasses receive the block, progress, info and
 * end events.
 */
public abstract class BlockDownloadListener extends DownloadListenerBase {
    /**
     * The factory and this listener are linked to each other in both directions before any request
     * is made.
     */
    public BlockDownloadListener(DispatchListenerHolder requestFactory) {
        super(new DownloadInfoDispatcher(new DefaultDownloadModelFactory()));
        requestFactory.setListener(this);
        setListener(requestFactory);
    }


    public BlockDownloadListener() {
        this(new DispatchListenerHolder());
    }


    public abstract void onBlockEnd(DownloadTask downloadTask, int blockIndex, ByteRange byteRange, DownloadSpeedCounter downloadContext);

    public abstract void onBlockProgress(DownloadTask downloadTask, int blockIndex, long offset, DownloadSpeedCounter downloadContext);

    public abstract void onInfoReady(DownloadTask downloadTask, BreakpointInfo downloadRecord2, boolean resumed, TaskProgressModel slotAdCache);

    public abstract void onProgress(DownloadTask downloadTask, long offset, DownloadSpeedCounter downloadContext);

    public abstract void onTaskEnd(DownloadTask downloadTask, DownloadEndCause downloadStatus, Exception exc, DownloadSpeedCounter downloadContext);
}
