package com.pelvavik.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Getters return the fields themselves, so callers share one extras map, which starts empty.
 */
public class RequestInfo implements RequestInfoProvider {

    public String name;
    public String body;
    public IntHolder config;
    public Map extras;

    public RequestInfo() {
        extras = new HashMap();
    }

    @Override
    public IntHolder getConfig() {
        return config;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map getExtras() {
        return extras;
    }

    @Override
    public String getBody() {
        return body;
    }
}
