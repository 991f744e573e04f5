package com.pelvavik.plugin;

import java.util.ArrayList;
import java.util.List;

public class AdRequestInfo {

    public String message;
    public long expireMillis;
    public int requestMode;
    public long timeoutMs;
    public int count;
    public boolean enabled;
    public List items;
    /**
     * The result code: 0 on success, else an AdErrorCode value; -1 until one is set.
     */
    public int code = -1;
    /**
     * Final, so the same list instance is kept for the object's lifetime.
     */
    public final List groupKeys = new ArrayList();

}
