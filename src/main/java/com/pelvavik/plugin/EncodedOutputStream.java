package com.pelvavik.plugin;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class EncodedOutputStream extends ByteArrayOutputStream {
    public final LineReader holder;

    public EncodedOutputStream(LineReader holder, int i) {
        super(i);
        this.holder = holder;
    }

    @Override // java.io.ByteArrayOutputStream
    public String toString() {
        // Only one trailing CR (13) is dropped, e.g. "ab\r" decodes as "ab"; earlier CRs remain.
        int i = this.count;
        // drop a trailing carriage return
        if (i > 0 && this.buf[this.count - 1] == 13) {
            i = this.count - 1;
        }
        try {
            return new String(this.buf, 0, i, this.holder.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The name comes from a Charset object, so an unsupported name is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }
}
