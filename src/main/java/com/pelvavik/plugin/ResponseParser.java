package com.pelvavik.plugin;

/**
 * Turns a request's AdResult into what its callback receives.
 */
public interface ResponseParser {
    Object parseResponse(Object result);
}
