package com.pelvavik.plugin;

import java.io.IOException;

/**
 * A target that bytes are written to.
 */
public interface ByteSink {

    void write(byte[] data, int offset, int length) throws IOException;

    void flush() throws IOException;

    void close();
}
