/*
 * Writes bytes to a content URI opened in read-write mode, through a buffered stream over a file
 * stream on the URI's descriptor. flush pushes buffered bytes out and syncs the descriptor to
 * storage. close tears down buffer, stream and descriptor in that order. preallocate can reserve
 * file space ahead of writing.
 */
package com.pelvavik.plugin;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedOutputStream;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class UriFileWriter implements ByteSink {

    public final ParcelFileDescriptor descriptor;
    public final FileOutputStream outputStream;
    public final FileChannel channel;
    public final BufferedOutputStream bufferedStream;


    /**
     * Throws FileNotFoundException when the resolver returns no descriptor; bufferSize sets the
     * capacity of the write buffer.
     */
    public UriFileWriter(Context context, Uri uri, int bufferSize) throws FileNotFoundException {
        ContentResolver cr = context.getContentResolver();
        ParcelFileDescriptor pfd = cr.openFileDescriptor(uri, "rw");
        if (pfd == null) {
            throw new FileNotFoundException("result of " + uri + " is null!");
        }
        this.descriptor = pfd;
        this.outputStream = new FileOutputStream(descriptor.getFileDescriptor());
        this.channel = outputStream.getChannel();
        this.bufferedStream = new BufferedOutputStream(outputStream, bufferSize);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        bufferedStream.write(b, off, len);
    }

    @Override
    public void close() {
        try {
            // Buffer first so pending bytes reach the stream, then the stream, then the
            // descriptor, which is closed even when a step before it fails; an IOException is
            // rethrown unchecked.
            try {
                bufferedStream.close();
                outputStream.close();
            } finally {
                descriptor.close();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void flush() throws IOException {
        bufferedStream.flush();
        // The buffer is flushed first so that the sync covers the bytes just written.
        descriptor.getFileDescriptor().sync();
    }

    public void preallocate(long fileSize) {
        // Os.posix_fallocate and Os.ftruncate need API 21, so older devices skip preallocation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        FileDescriptor fd = descriptor.getFileDescriptor();
        try {
            // Reserves bytes from offset 0 to fileSize. Errors other than ENOSYS or ENOTSUP, and
            // any ftruncate failure, are swallowed, so the method never throws.
            Os.posix_fallocate(fd, 0L, fileSize);
        } catch (Throwable e) {
            // fall back to ftruncate where fallocate is not supported
            if (e instanceof ErrnoException) {
                int errno = ((ErrnoException) e).errno;
                if (errno == OsConstants.ENOSYS || errno == OsConstants.ENOTSUP) {
                    try {
                        Os.ftruncate(fd, fileSize);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }

    }

    /**
     * Lets close rethrow a checked IOException undeclared, because T is inferred as an unchecked
     * type at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
