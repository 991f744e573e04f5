/*
 * Writes the connection's content to the given output stream and returns what connection.write
 * returns. An IOException is rethrown wrapped in IoRuntimeException, so doWork throws only
 * unchecked exceptions. The closeable and quiet flag go to CloseableTask.
 */
package com.pelvavik.plugin;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public class StreamWriteTask extends CloseableTask {
    public final HttpConnection connection;
    public final OutputStream output;

    public StreamWriteTask(HttpConnection connection, Closeable closeable, boolean quiet, OutputStream output) {
        super(closeable, quiet);
        this.connection = connection;
        this.output = output;
    }

    @Override
    public Object doWork() {
        try {
            // Lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            return this.connection.write(this.connection.getContent(), this.output);
        } catch (IOException e) {
            throw new IoRuntimeException(e);
        }
    }
}
