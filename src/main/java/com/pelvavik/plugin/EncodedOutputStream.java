/*
 * Byte buffer whose toString decodes its contents with the LineReader's charset, dropping one
 * trailing carriage return so CRLF lines come back without it.
 */
package com.pelvavik.plugin;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class EncodedOutputStream extends ByteArrayOutputStream {
    public final LineReader holder;

    public EncodedOutputStream(LineReader holder, int size) {
        super(size);
        this.holder = holder;
    }

    @Override // java.io.ByteArrayOutputStream
    public String toString() {
        // For example, the bytes "ab\r" (count 3) decode with length 2 as "ab", and an empty
        // buffer decodes to "".
        int length = this.count;
        // drop a trailing carriage return
        if (length > 0 && this.buf[this.count - 1] == 13) {
            length = this.count - 1;
        }
        try {
            return new String(this.buf, 0, length, this.holder.charset.name());
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name is treated as a programming error and rethrown as an
            // AssertionError, not as an I/O failure.
            throw new AssertionError(e);
        }
    }
}
