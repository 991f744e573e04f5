package com.pelvavik.plugin;

import android.os.AsyncTask;

/**
 * Background load of one AdInfo item of a ComponentManager; run with (Context, AdInfo).
 */
public class ComponentLoadTask extends AsyncTask<Object, Void, Void> {
    public final ComponentManager owner;

    public ComponentLoadTask(ComponentManager owner) {
        this.owner = owner;
    }

    // The per-item work is not shown by any caller, so the task does nothing yet.
    @Override
    protected Void doInBackground(Object... params) {
        return null;
    }
}
