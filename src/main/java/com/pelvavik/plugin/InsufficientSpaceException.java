package com.pelvavik.plugin;

import java.io.IOException;

/**
 * The disk has less free space than the file still needs.
 */
public class InsufficientSpaceException extends IOException {
    public final long requireSpace;
    public final long freeSpace;

    public InsufficientSpaceException(long requireSpace, long freeSpace) {
        super("There is free space(" + freeSpace + ") is less than required space: " + requireSpace);
        this.requireSpace = requireSpace;
        this.freeSpace = freeSpace;
    }
}
