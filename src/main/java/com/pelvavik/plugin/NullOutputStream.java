/*
 * OutputStream that discards every byte written to it.
 */
package com.pelvavik.plugin;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public void write(int b) {
    }
}
