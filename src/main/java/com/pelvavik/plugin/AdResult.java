package com.pelvavik.plugin;

/**
 * A result: of an HTTP request (payload, or error category and code), or of one loader tier
 * (type with the winning ad, or type with the reporting network's type and its error).
 */
public class AdResult {
    public Object payload;
    public int errorCategory;
    public int errorCode;

    public int type;
    public Object ad;
    public int adType;
    public int adErrorCode;
    public String message;

    public AdResult(Object payload) {
        this.payload = payload;
    }

    public AdResult(int errorCategory, int errorCode, String message) {
        this.errorCategory = errorCategory;
        this.errorCode = errorCode;
        this.message = message;
    }

    public AdResult(int type, Object ad) {
        this.type = type;
        this.ad = ad;
    }

    public AdResult(int type, int adType, int adErrorCode, String message) {
        this.type = type;
        this.adType = adType;
        this.adErrorCode = adErrorCode;
        this.message = message;
    }

    public Object getPayload() {
        return payload;
    }

    public int getErrorCategory() {
        return errorCategory;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return ad != null;
    }
}
