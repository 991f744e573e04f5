package com.pelvavik.plugin;

/**
 * A request for the string result; target is told once it arrives.
 */
public class ResultRequest {
    public final ResultCallback target;

    public ResultRequest(ResultCallback target) {
        this.target = target;
    }
}
