package com.pelvavik.plugin;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public class StreamWriteTask extends CloseableTask {
    public final HttpConnection encoder;
    public final OutputStream output;

    public StreamWriteTask(HttpConnection connection, Closeable closeable, boolean z, OutputStream outputStream) {
        super(closeable, z);
        this.encoder = connection;
        this.output = outputStream;
    }

    @Override
    public Object doWork() {
        try {
            // Lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            return this.encoder.write(this.encoder.getContent(), this.output);
        } catch (IOException e) {
            throw new IoRuntimeException(e);
        }
    }
}
