package com.pelvavik.plugin;

import java.io.IOException;

/**
 * A stored download could not be resumed; cause tells why.
 */
public class ResumeFailedException extends IOException {
    public final ResumeFailedCause cause;

    public ResumeFailedException(ResumeFailedCause cause) {
        super("Resume failed because of " + cause);
        this.cause = cause;
    }
}
