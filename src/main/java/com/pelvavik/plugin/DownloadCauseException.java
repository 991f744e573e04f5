package com.pelvavik.plugin;

import java.io.IOException;

/**
 * A stored download could not be resumed; cause tells why.
 */
public class DownloadCauseException extends IOException {
    public final DownloadError cause;

    public DownloadCauseException(DownloadError cause) {
        super("Resume failed because of " + cause);
        this.cause = cause;
    }
}
