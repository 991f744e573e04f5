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
            MediaCacheManager caheMgr = GlobalHolder.manager;
            String videoUrl = controller.videoUrl;
            // The cache lookup key is the MD5 of the video URL.
            String url = AdHelper.md5(videoUrl);
            CacheFileInfo info = caheMgr.findCache(1, url);
            File finder;
            if (info != null)
                finder = info.file;
            else
            {
                FileDownloadTask downloader = new FileDownloadTask(1, videoUrl, url);
                finder = downloader.getCachedFile();
                if (finder == null || !finder.exists())
                    finder = null;
            }
            // Plays the local file only when it exists and is non-empty. Otherwise the URL is
            // streamed and a cache download is started.
            if (finder != null && finder.exists() && finder.length() > 0L)
            {
                controller.mediaPlayer.setDataSource(finder.getAbsolutePath());
            }
            else
            {
                controller.mediaPlayer.setDataSource(controller.videoUrl);
                GlobalHolder.manager.loadResource(1, controller.videoUrl, null);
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
            controller.errorListener.onError(controller.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }
}
