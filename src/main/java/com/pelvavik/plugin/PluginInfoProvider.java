package com.pelvavik.plugin;

import java.util.Map;

/**
 * What a request's metadata offers: its name, body, config and extras.
 */
public interface PluginInfoProvider {
    IntHolder getConfig();

    String getName();

    Map getExtras();

    String getBody();
}
