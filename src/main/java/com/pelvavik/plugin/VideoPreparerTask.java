/*
 * Prepares a playback controller's MediaPlayer. It looks for a cached copy of the video keyed by
 * the MD5 of its URL and plays from the local file when one exists and is non-empty. Otherwise it
 * streams the URL and asks the cache manager to fetch it. The controller's surface and listeners
 * are wired before asynchronous preparation starts.
 */
package com.pelvavik.plugin;

import android.media.MediaPlayer;

import java.io.File;

public class VideoPreparerTask implements Runnable
{
    public final PlaybackController holder;

    public VideoPreparerTask(PlaybackController holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        PlaybackController controller = this.holder;
        try
        {
            MediaCacheManager cacheManager = MediaCacheHolder.manager;
            String videoUrl = controller.videoUrl;
            String cacheKey = AdHelper.md5(videoUrl);
            // The cache manager's entry is checked first, then the downloader's cached file for
            // the same key.
            CacheFileInfo info = cacheManager.findCache(1, cacheKey);
            File file;
            if (info != null)
                file = info.file;
            else
            {
                FileDownloadTask downloader = new FileDownloadTask(1, videoUrl, cacheKey);
                file = downloader.getCachedFile();
                if (file == null || !file.exists())
                    file = null;
            }
            // A missing or zero-length file counts as absent, so playback falls back to streaming
            // the URL.
            if (file != null && file.exists() && file.length() > 0L)
            {
                controller.mediaPlayer.setDataSource(file.getAbsolutePath());
            }
            else
            {
                controller.mediaPlayer.setDataSource(controller.videoUrl);
                MediaCacheHolder.manager.loadResource(1, controller.videoUrl, null);
            }

            controller.mediaPlayer.setLooping(false);
            controller.mediaPlayer.setSurface(controller.surface);
            controller.mediaPlayer.setOnCompletionListener(controller.completionListener);
            controller.mediaPlayer.setOnErrorListener(controller.errorListener);
            controller.mediaPlayer.setOnPreparedListener(controller.preparedListener);
            controller.mediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once, and the listeners set above are already in place when
            // it completes. Any exception goes to the error listener.
            controller.mediaPlayer.prepareAsync();
        } catch (Exception e)
        {
            // Setup exceptions, e.g. from setDataSource, are reported through the controller's
            // error listener as MEDIA_ERROR_UNKNOWN with extra 0.
            controller.errorListener.onError(controller.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }
}
