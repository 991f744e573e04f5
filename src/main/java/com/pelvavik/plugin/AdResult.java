package com.pelvavik.plugin;

/**
 * A result: of an HTTP request (payload, or error category and code), or of one loader tier
 * (type with the winning ad, or type with the error).
 */
public class AdResult {
    public Object payload;
    public int priority;
    public int errorCode;

    public int type;
    public Object ad;
    public int code;
    public int innerCode;
    public String message;

    public AdResult(Object payload) {
        this.payload = payload;
    }

    public AdResult(int priority, int errorCode, String message) {
        this.priority = priority;
        this.errorCode = errorCode;
        this.message = message;
    }

    public AdResult(int type, Object ad) {
        this.type = type;
        this.ad = ad;
    }

    public AdResult(int type, int code, int innerCode, String message) {
        this.type = type;
        this.code = code;
        this.innerCode = innerCode;
        this.message = message;
    }

    public Object getPayload() {
        return payload;
    }

    public int getPriority() {
        return priority;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return ad != null;
    }
}
