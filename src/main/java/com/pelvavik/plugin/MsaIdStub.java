package com.pelvavik.plugin;

/**
 * Stub side of the MSA id interface; only its version is read.
 */
public abstract class MsaIdStub {
    public static int version;
}
