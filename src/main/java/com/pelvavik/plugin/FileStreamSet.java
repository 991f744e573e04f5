package com.pelvavik.plugin;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;

/**
 * A readable cache entry: its clean files, held open until close so they are known to exist.
 */
public class FileStreamSet implements Closeable {
    public final String key;
    public final File[] files;
    public final InputStream[] streams;

    public FileStreamSet(String key, File[] files, InputStream[] streams) {
        this.key = key;
        this.files = files;
        this.streams = streams;
    }

    @Override
    public void close() {
        for (InputStream in : streams) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
