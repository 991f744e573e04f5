/*
 * Describes one download and runs it. The constructor splits path into folder and file name, then
 * takes the id from the store. enqueue claims the id in the engine's running set and hands execute
 * to the executor. execute sends a trial request for length and range support and decides whether
 * the stored record can be resumed. It then writes through a DownloadOutput driven by a
 * DownloadChain, and reports the end cause after freeing the id. cancel sets a flag and releases
 * the current chain, so either path ends as CANCELED.
 */
package com.pelvavik.plugin;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * One file to download from url into path, with its buffer sizes and callback settings. enqueue
 * runs it on the engine's executor and reports to the given listener.
 */
public class DownloadTask extends FileResource {
    public final int id;
    public final String url;
    public final Uri path;
    public final int priority;
    public final int readBufferSize;
    public final int flushBufferSize;
    public final int syncBufferSize;
    public final int syncBufferIntervalMillis;
    public final boolean autoCallbackToUIThread;
    public final int minIntervalMillisCallbackProcess;
    public final Map<String, List<String>> headerMapFields;
    public final boolean passIfAlreadyCompleted;
    public final boolean wifiRequired;
    public final boolean fileNameFromResponse;
    public final Integer connectionCount;
    public final Boolean preAllocateLength;
    // The folder the file goes to.
    public final File dir;
    // The file named by path, or null when the name comes from the response.
    public final File tempFile;
    /**
     * A holder, so execute can fill in the name from the response later; its value stays null
     * until then.
     */
    public final StringHolder filename;
    public volatile DownloadListener listener;
    public volatile boolean canceled;
    /**
     * Guards taskStart so it is sent once per task object; only execute reads and writes it.
     */
    private boolean added;
    /**
     * Set only while execute runs blocks, so cancel can release it; cleared in execute's finally.
     */
    public volatile DownloadChain chain;

    public DownloadTask(String url, Uri path, int priority, int readBufferSize, int flushBufferSize,
            int syncBufferSize, int syncBufferIntervalMillis, boolean autoCallbackToUIThread,
            int minIntervalMillisCallbackProcess, Map<String, List<String>> headerMapFields,
            String filename, boolean passIfAlreadyCompleted, boolean wifiRequired,
            Boolean fileNameFromResponse, Integer connectionCount, Boolean preAllocateLength) {
        this.url = url;
        this.path = path;
        this.priority = priority;
        this.readBufferSize = readBufferSize;
        this.flushBufferSize = flushBufferSize;
        this.syncBufferSize = syncBufferSize;
        this.syncBufferIntervalMillis = syncBufferIntervalMillis;
        this.autoCallbackToUIThread = autoCallbackToUIThread;
        this.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess;
        this.headerMapFields = headerMapFields;
        this.passIfAlreadyCompleted = passIfAlreadyCompleted;
        this.wifiRequired = wifiRequired;
        this.connectionCount = connectionCount;
        this.preAllocateLength = preAllocateLength;
        File file = new File(path.getPath());
        // path is a folder when a file name is given, when the name is to come from the response,
        // or when it already is a folder; otherwise it is the file itself.
        if (!TextUtils.isEmpty(filename)) {
            // Example: path /sdcard/dl with filename a.apk gives dir /sdcard/dl and tempFile
            // /sdcard/dl/a.apk.
            this.dir = file;
            this.filename = new StringHolder(filename);
            this.fileNameFromResponse = false;
            this.tempFile = new File(file, filename);
        } else if (Boolean.TRUE.equals(fileNameFromResponse) || file.isDirectory()) {
            this.dir = file;
            this.filename = new StringHolder();
            this.fileNameFromResponse = true;
            this.tempFile = null;
        } else {
            // Example: path /sdcard/dl/a.apk, not a folder, gives dir /sdcard/dl and name a.apk. A
            // path with no parent gets an empty relative folder.
            File parent = file.getParentFile();
            this.dir = parent == null ? new File("") : parent;
            this.filename = new StringHolder(file.getName());
            this.fileNameFromResponse = false;
            this.tempFile = file;
        }
        // The id is taken last, once every other field is set, since the store is handed the whole
        // task.
        this.id = DownloadEngine.getInstance().store.getTaskId(this);
    }

    public String getUrl() {
        return url;
    }

    /**
     * getType answers with the id, getKey with the url, and getTag with the current file name,
     * which is null until known.
     */
    @Override
    public int getType() {
        return id;
    }

    @Override
    public String getKey() {
        return url;
    }

    @Override
    public File getTempFile() {
        return tempFile;
    }

    @Override
    public String getTag() {
        return filename.value;
    }

    public File getParentFile() {
        return dir;
    }

    /**
     * The file the bytes go to; null while the name is still to come from the response.
     */
    @Override
    public File getFile() {
        if (tempFile != null) {
            return tempFile;
        }
        String name = filename.value;
        return name == null ? null : new File(dir, name);
    }

    public String getFilePath() {
        File file = getFile();
        return file == null ? null : file.getPath();
    }

    public BreakpointInfo getInfo() {
        return DownloadEngine.getInstance().store.getInfoById(id);
    }

    /**
     * Starts this task on the engine's executor; every event goes to listener.
     */
    public void enqueue(DownloadListener listener) {
        this.listener = listener;
        DownloadEngine engine = DownloadEngine.getInstance();
        // A second enqueue while the id is still running gets SAME_TASK_BUSY through the callback
        // executor, and nothing new is queued.
        synchronized (engine.running) {
            if (engine.running.contains(Integer.valueOf(id))) {
                engine.callbacks.callbackExecutor.taskEnd(this, DownloadEndCause.SAME_TASK_BUSY, null);
                return;
            }
            engine.running.add(Integer.valueOf(id));
        }
        // Reset so a cancel from an earlier run does not stop this one. A cancel after this point
        // is seen by execute's first check.
        this.canceled = false;
        engine.executor.execute(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    /**
     * Stops a queued or running download; the listener then gets CANCELED.
     */
    public void cancel() {
        canceled = true;
        DownloadChain current = chain;
        if (current != null) {
            // A running chain is handed to ReleaseTask. Any failure that then ends execute is
            // reported as CANCELED, because the flag is already set.
            new ReleaseTask(current).run();
        }
    }

    public void execute() {
        DownloadEngine engine = DownloadEngine.getInstance();
        DownloadListener callback = engine.callbacks.callbackExecutor;
        DownloadStore store = engine.store;
        // The task is added once: a listener that enqueues it again to retry gets no second taskStart.
        if (!added) {
            added = true;
            callback.taskStart(this);
        }
        DownloadEndCause status;
        Exception realCause = null;
        DownloadOutput output = null;
        try {
            // A task canceled while still queued stops here. While canceled is set, both catch
            // blocks map any exception to CANCELED with no cause.
            if (canceled) {
                throw SignalInterruptException.INSTANCE;
            }
            store.onTaskStarted(id);
            BreakpointInfo info = store.getInfoById(id);

            // Trial connection: asks for the first byte to learn the length and range support.
            DownloadResponse trial = new UrlConnectionFactory().open(url);
            addHeaders(trial);
            trial.addHeader("Range", "bytes=0-0");
            callback.connectTrialStart(this, trial.getRequestProperties());
            int code;
            long totalLength;
            boolean acceptRange;
            try {
                trial.execute();
                code = trial.getResponseCode();
                callback.connectTrialEnd(this, code, trial.getResponseHeaderFields());
                // Any status outside 200..299 fails the task with ERROR, or with CANCELED if it
                // was canceled meanwhile.
                if (code < 200 || code >= 300) {
                    throw new IOException("Response code is " + code + " for " + url);
                }
                // A 206 means the server honoured the range: Content-Range "bytes 0-0/1234" gives
                // 1234. A plain 200 takes Content-Length instead. A missing or unparsable header
                // gives -1, which later marks the record chunked.
                acceptRange = code == HttpURLConnection.HTTP_PARTIAL;
                totalLength = acceptRange ? DownloadUtils.parseTotalLength(trial.getResponseHeaderField("Content-Range"))
                        : DownloadUtils.parseLong(trial.getResponseHeaderField("Content-Length"));
                if (filename.value == null) {
                    filename.value = DownloadUtils.filenameOf(trial.getResponseHeaderField("Content-Disposition"), url);
                }
            } finally {
                trial.release();
            }

            File file = getFile();
            ResumeFailedCause resumeRefused = null;
            boolean resume = false;
            if (info != null) {
                // The checks run in order, and the first failing one is the reason given: a record
                // that no longer matches the task or whose file is gone, then a server without
                // range support, then a changed total length. Resume needs all three to pass.
                // Without a record, resumeRefused stays null.
                if (!info.matches(this) || info.getFile() == null || !info.getFile().exists()) {
                    resumeRefused = ResumeFailedCause.FILE_NOT_EXIST;
                } else if (!acceptRange) {
                    resumeRefused = ResumeFailedCause.RESPONSE_PRECONDITION_FAILED;
                } else if (info.getTotalLength() != totalLength) {
                    resumeRefused = ResumeFailedCause.CONTENT_LENGTH_CHANGED;
                } else {
                    resume = true;
                }
            }
            if (!resume) {
                // Starting over removes the old record and file. It then stores a fresh record
                // with one block covering the whole length; with an unknown length the block is
                // 0..0 and chunked is set.
                store.removeInfo(id);
                if (file.exists()) {
                    file.delete();
                }
                info = new BreakpointInfo(id, url, dir, filename.value);
                info.chunked = totalLength < 0;
                info.ranges.add(new ByteRange(0, totalLength < 0 ? 0 : totalLength, 0));
                store.insertInfo(info);
                callback.downloadFromBeginning(this, info, resumeRefused);
            } else {
                callback.downloadFromBreakpoint(this, info);
            }

            // Space check: for a 100 MB file with 40 MB already written, need is 60 MB. Less
            // usable space fails with InsufficientSpaceException, reported as PRE_ALLOCATE_FAILED.
            // With no parent folder, free counts as 0. An unknown or zero length skips the check.
            if (Boolean.TRUE.equals(preAllocateLength) && totalLength > 0) {
                File parent = file.getParentFile();
                long free = parent == null ? 0 : parent.getUsableSpace();
                long need = totalLength - info.getCompletedLength();
                if (free < need) {
                    throw new InsufficientSpaceException(need, free);
                }
            }

            output = new DownloadOutput(this, info, store);
            CallFailureState cache = new CallFailureState(output);
            DownloadChain blockChain = new DownloadChain(0, this, info, cache, output);
            // Published before start, so cancel can reach the chain while blocks run.
            this.chain = blockChain;
            blockChain.start();
            // Closing here syncs the last bytes. output is then nulled so the cleanup below does
            // not close it twice.
            output.close();
            output = null;
            status = DownloadEndCause.COMPLETED;
        } catch (IOException e) {
            status = canceled ? DownloadEndCause.CANCELED
                    : e instanceof InsufficientSpaceException ? DownloadEndCause.PRE_ALLOCATE_FAILED
                    : DownloadEndCause.ERROR;
            realCause = canceled ? null : e;
        } catch (RuntimeException e) {
            status = canceled ? DownloadEndCause.CANCELED : DownloadEndCause.ERROR;
            realCause = canceled ? null : e;
        } finally {
            this.chain = null;
        }
        // On failure output is still open. It is closed with its exception dropped, so the
        // reported cause stays the original one.
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
        }
        store.onTaskEnded(id, status, realCause);
        // The id leaves the running set before taskEnd, so a listener may enqueue the task again
        // from taskEnd.
        synchronized (engine.running) {
            engine.running.remove(Integer.valueOf(id));
        }
        callback.taskEnd(this, status, realCause);
    }

    /**
     * Each value of a header is added as its own request property, so a name with two values is
     * sent twice.
     */
    public void addHeaders(DownloadResponse response) {
        if (headerMapFields == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : headerMapFields.entrySet()) {
            for (String value : entry.getValue()) {
                response.addHeader(entry.getKey(), value);
            }
        }
    }
}
