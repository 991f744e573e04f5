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


    public abstract void onBlockEnd(DownloadTask downloadTask, int blockIndex, ByteRange byteRange, DownloadContext downloadContext);

    public abstract void onBlockProgress(DownloadTask downloadTask, int blockIndex, long offset, DownloadContext downloadContext);

    public abstract void onInfoReady(DownloadTask downloadTask, DownloadRecord2 downloadRecord2, boolean resumed, SlotAdCache slotAdCache);

    public abstract void onProgress(DownloadTask downloadTask, long offset, DownloadContext downloadContext);

    public abstract void onTaskEnd(DownloadTask downloadTask, DownloadStatus downloadStatus, Exception exc, DownloadContext downloadContext);
}
