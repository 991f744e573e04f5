/*
 * Runs one block of a download. start connects through a DownloadRetryInterceptor, checks the
 * response code against how far the block already got, reads the body through the same
 * interceptor, and finally releases the block with ReleaseTask. processConnect builds the
 * connection once, with a Range header covering the missing bytes; connect sends connectStart and
 * connectEnd events around NetworkInterceptor; fetch copies the stream into the DownloadOutput and
 * limits how often progress events go out. These steps share the connection field, and fetch
 * throws SignalInterruptException if it is still null.
 */
package com.pelvavik.plugin;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Connects one block of a task and reads its body into the task's output.
 */
public class DownloadChain {
    public final int blockIndex;
    public final DownloadTask task;
    public final BreakpointInfo info;
    public final CallFailureState cache;
    public final DownloadOutput output;
    public volatile DownloadResponse connection;
    public volatile int retryState;
    public long contentLength;

    public DownloadChain(int blockIndex, DownloadTask task, BreakpointInfo info,
            CallFailureState cache, DownloadOutput output) {
        this.blockIndex = blockIndex;
        this.task = task;
        this.info = info;
        this.cache = cache;
        this.output = output;
    }

    public void start() throws IOException {
        // Events go through the engine-wide callbackExecutor, not straight to the task's listener.
        DownloadListener callback = DownloadEngine.getInstance().callbacks.callbackExecutor;
        DownloadRetryInterceptor retry = new DownloadRetryInterceptor();
        try {
            DownloadResponse response = retry.interceptConnect(this);
            int code = response.getResponseCode();
            // Only the block's own progress counts here: any nonzero position means a Range was
            // sent, so any answer but 206 is refused.
            long from = info.getRange(blockIndex).position.get();
            // A resumed block must get a partial answer, or the bytes would land at the wrong place.
            if (from > 0 && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new ResumeFailedException(ResumeFailedCause.RESPONSE_PRECONDITION_FAILED);
            }
            // A 206 also passes this check; a 200 for a fresh block is fine, while a 404 becomes
            // an IOException naming the URL.
            if (code < 200 || code >= 300) {
                throw new IOException("Response code is " + code + " for " + task.url);
            }
            // This length feeds the short-read check at the end of fetch.
            contentLength = DownloadUtils.parseLong(response.getResponseHeaderField("Content-Length"));
            callback.fetchStart(task, blockIndex, contentLength);
            retry.interceptFetch(this);
            callback.fetchEnd(task, blockIndex, contentLength);
        } finally {
            // ReleaseTask runs in finally, so the block is released after success, a refused
            // resume, a bad code or an interrupt alike.
            new ReleaseTask(this).run();
        }
    }

    /**
     * The block's connection, made on first use with the range still missing.
     */
    public synchronized DownloadResponse processConnect() throws IOException {
        // Synchronized with a null check, the request is built once per chain, and every later
        // call returns the same object.
        if (connection == null) {
            DownloadResponse response = new UrlConnectionFactory().open(task.url);
            task.addHeaders(response);
            ByteRange range = info.getRange(blockIndex);
            // from is an absolute file offset: start 1000 with position 200 gives 1200.
            long from = range.start + range.position.get();
            // A chunked block, or one with no known end, gets an open range, and no Range header
            // at all when starting from byte 0.
            if (info.chunked || range.end <= 0) {
                if (from > 0) {
                    response.addHeader("Range", "bytes=" + from + "-");
                }
            } else {
                // end acts as the block's length here: start 1000, end 500 and position 200 ask
                // for bytes=1200-1499.
                response.addHeader("Range", "bytes=" + from + "-" + (range.start + range.end - 1));
            }
            connection = response;
        }
        return connection;
    }

    public DownloadResponse connect() throws IOException {
        DownloadListener callback = DownloadEngine.getInstance().callbacks.callbackExecutor;
        DownloadResponse response = processConnect();
        callback.connectStart(task, blockIndex, response.getRequestProperties());
        // connectStart fires before NetworkInterceptor connects; connectEnd fires after, with its
        // code and headers.
        response = new NetworkInterceptor().interceptConnect(this);
        callback.connectEnd(task, blockIndex, response.getResponseCode(), response.getResponseHeaderFields());
        return response;
    }

    /**
     * Reads the body into the output; progress goes out at most once per
     * minIntervalMillisCallbackProcess. Returns the bytes read.
     */
    public long fetch() throws IOException {
        DownloadListener callback = DownloadEngine.getInstance().callbacks.callbackExecutor;
        DownloadResponse response = connection;
        if (response == null) {
            throw SignalInterruptException.INSTANCE;
        }
        InputStream in = response.getInputStream();
        // A readBufferSize of 0 or less falls back to 4096 bytes.
        byte[] buffer = new byte[task.readBufferSize > 0 ? task.readBufferSize : 4096];
        long fetched = 0;
        long pending = 0;
        long lastCallback = SystemClock.uptimeMillis();
        while (true) {
            // Cancellation is checked before each read, so a read that is blocked is only noticed
            // after it returns.
            if (task.canceled) {
                throw SignalInterruptException.INSTANCE;
            }
            int read = in.read(buffer);
            if (read == -1) {
                break;
            }
            output.write(blockIndex, buffer, 0, read);
            fetched += read;
            pending += read;
            long now = SystemClock.uptimeMillis();
            // With an interval of 1000 ms and reads at 400 ms and 1100 ms, one event at 1100 ms
            // reports the bytes of both reads.
            if (now - lastCallback >= task.minIntervalMillisCallbackProcess) {
                callback.fetchProgress(task, blockIndex, pending);
                pending = 0;
                lastCallback = now;
            }
        }
        // The bytes left since the last report are sent at the end, so all the events add up to
        // fetched.
        if (pending > 0) {
            callback.fetchProgress(task, blockIndex, pending);
        }
        // A contentLength of 0 or less skips this check, and more bytes than announced is not an
        // error.
        if (contentLength > 0 && fetched < contentLength) {
            throw new IOException("Fetched " + fetched + " of " + contentLength + " bytes");
        }
        return fetched;
    }
}
