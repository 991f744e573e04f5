package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A candidate whose network answers with a list of ads (native and native express): the list is
 * kept in items, and the whole list wins or loses as one candidate of the batch picker.
 */
public abstract class BatchAdContainer extends AdCandidate {
    public List items = new ArrayList();
    public boolean useCustomImage = false;
    // 1 keeps a loaded batch in its slot's cache list; any other mode sends it to the global reuse pool.
    public int cacheMode;

    public BatchAdContainer(Context context, AdData adData, CommonListener listener) {
        super(context, adData, listener);
    }

    public void addItems(List list) {
        if (list != null) {
            items.addAll(list);
        }
    }
}
