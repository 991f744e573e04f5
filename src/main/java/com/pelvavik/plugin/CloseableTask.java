package com.pelvavik.plugin;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Runs doWork() and always closes the stream afterwards, whether the work returns or throws.
 */
public abstract class CloseableTask implements Callable {

    public final Closeable stream;
    public final boolean closeQuietly;

    public CloseableTask(Closeable closeable, boolean quiet) {
        this.stream = closeable;
        this.closeQuietly = quiet;
    }

    public abstract Object doWork();

    // Flushes the stream if it can be flushed, then closes it, even when the flush fails; close errors are ignored when closeQuietly is set.
    public void closeSource() {
        try {
            try {
                if (this.stream instanceof Flushable) {
                    ((Flushable) this.stream).flush();
                }
            } finally {
                if (this.closeQuietly) {
                    try {
                        this.stream.close();
                    } catch (IOException unused) {
                    }
                } else {
                    this.stream.close();
                }
            }
        } catch (IOException e) {
            // A checked IOException from flush or a non-quiet close is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object call() {
        boolean failed = false;
        try {
            return this.doWork();
        } catch (IoRuntimeException e) {
            // Marks that the work already failed with an I/O error, so a later close IOException
            // is dropped rather than replacing it.
            failed = true;
            throw e;
        } catch (Exception e) {
            // doWork() may throw an undeclared IOException
            if (e instanceof IOException) {
                failed = true;
                throw new IoRuntimeException((IOException) e);
            }
            throw e;
        } finally {
            try {
                this.closeSource();
            } catch (Exception e) {
                if (!(e instanceof IOException)) {
                    throw e;
                }
                // a close error only surfaces when the work itself did not fail with an I/O error
                if (!failed) {
                    throw new IoRuntimeException((IOException) e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
