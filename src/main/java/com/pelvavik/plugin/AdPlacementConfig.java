/*
 * Public holder for one placement's config, four raw item lists and a loaded flag, starting false.
 */
package com.pelvavik.plugin;

import java.util.List;

public class AdPlacementConfig {
    public AdConfigInfo config;
    public List items;
    public List shownItems;
    public List pendingItems;
    public List fallbackItems;
    public boolean loaded = false;
}
