package com.pelvavik.plugin;

import java.io.IOException;

/**
 * Signal that another run of the same file took over; compared by identity.
 */
public class AbortedException extends IOException {
    public static final AbortedException INSTANCE = new AbortedException();

    public AbortedException() {
        super("File busy after run");
    }
}
