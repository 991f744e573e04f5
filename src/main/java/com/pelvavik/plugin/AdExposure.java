package com.pelvavik.plugin;

/**
 * Turns a request's AdResult into what its callback receives.
 */
public interface AdExposure {
    Object parseResponse(Object result);
}
