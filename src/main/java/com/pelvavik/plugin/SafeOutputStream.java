/*
 * Wraps an output stream so that write, flush and close never throw IOException to the caller.
 * Each failure is recorded on the owning DiskCacheEditor instead, by calling
 * DiskCacheEditor.hasErrors(editor, true).
 */
package com.pelvavik.plugin;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SafeOutputStream extends FilterOutputStream {
    public final DiskCacheEditor editor;

    public SafeOutputStream(DiskCacheEditor editor, OutputStream out) {
        super(out);
        this.editor = editor;
    }

    /**
     * Closes the wrapped stream directly, bypassing FilterOutputStream's close, which would flush
     * first.
     */
    @Override
    public void close() {
        try {
            this.out.close();
        } catch (IOException e) {
            DiskCacheEditor.hasErrors(this.editor, true);
        }
    }

    @Override
    public void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            DiskCacheEditor.hasErrors(this.editor, true);
        }
    }

    @Override
    public void write(int oneByte) {
        try {
            this.out.write(oneByte);
        } catch (IOException e) {
            DiskCacheEditor.hasErrors(this.editor, true);
        }
    }

    /**
     * Passes the whole range to the wrapped stream in one call; FilterOutputStream's default would
     * write it one byte at a time through write(int).
     */
    @Override
    public void write(byte[] buffer, int offset, int length) {
        try {
            this.out.write(buffer, offset, length);
        } catch (IOException e) {
            DiskCacheEditor.hasErrors(this.editor, true);
        }
    }
}
