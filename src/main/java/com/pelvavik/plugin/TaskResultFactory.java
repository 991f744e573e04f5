package com.pelvavik.plugin;

public final class TaskResultFactory {
    private TaskResultFactory() {
    }

    // An error result with no payload; its category is 0, so no cache rule applies to it.
    public static AdResult fromErrorCode(int code) {
        return new AdResult(0, code, null);
    }
}
