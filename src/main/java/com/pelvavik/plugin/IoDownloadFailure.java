/*
 * Wraps an IOException as a CallFailureState and passes null to the base.
 */
package com.pelvavik.plugin;

import java.io.IOException;

public class IoDownloadFailure extends CallFailureState {

    public IoDownloadFailure(IOException exception) {
        super(null);

        setFailure(exception);
    }
}
