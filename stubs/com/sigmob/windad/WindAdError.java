// Stand-in for the Sigmob ad SDK (com.sigmob.windad), written for this plug-in's tests: not the real SDK.
package com.sigmob.windad;

public final class WindAdError {
    private final int errorCode;
    private final String message;

    WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
