package com.pelvavik.plugin;

import java.util.Map;

/**
 * What a request's metadata offers: its name, body, config and extras.
 */
public interface RequestInfoProvider {
    IntHolder getConfig();

    String getName();

    Map getExtras();

    String getBody();
}
