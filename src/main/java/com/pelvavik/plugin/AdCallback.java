/*
 * Callback that receives either a slot's request result or a tagged error code and message.
 */
package com.pelvavik.plugin;

public interface AdCallback {
    void deliverResult(String slotId, AdRequestInfo info);
    void reportError(String tag, int errorCode, String message);
}
