package com.pelvavik.plugin;

import java.util.ArrayList;
import java.util.List;

public class AdRequestInfo {

    public String url;
    public long size;
    public int state;
    public long timestamp;
    public int count;
    public boolean enabled;
    public List items;
    /**
     * Starts at -1, which is before any valid list position.
     */
    public int index = -1;
    /**
     * Final, so the same list instance is kept for the object's lifetime.
     */
    public final List entries = new ArrayList();

}
