/*
 * IOException with the fixed message "Interrupted", offered as one shared instance.
 */
package com.pelvavik.plugin;

import java.io.IOException;

/**
 * 中断异常。
 */
public final class SignalInterruptException extends IOException {

    /**
     * 共享实例。
     */
    public static final SignalInterruptException INSTANCE = new SignalInterruptException();

    public SignalInterruptException() {
        super("Interrupted");
    }

    /**
     * 不输出堆栈，改为抛出 {@link IllegalAccessError}。
     */
    @Override
    public void printStackTrace() {
        // Only the no-argument overload is overridden; printStackTrace with a PrintStream or
        // PrintWriter keeps the inherited behaviour.
        throw new IllegalAccessError("signal");
    }
}
