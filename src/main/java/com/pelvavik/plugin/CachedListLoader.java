/*
 * Receives a list of AdInfo and, if the owning ComponentManager has no items yet, copies the list
 * into it under the owner's lock. It then starts one ComponentLoadTask per non-null item on the
 * shared cached executor.
 */
package com.pelvavik.plugin;

import android.content.Context;

import java.util.List;

public class CachedListLoader implements ResultCallback {
    public final ComponentManager owner;

    public CachedListLoader(ComponentManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        List<AdInfo> list = (List<AdInfo>) result;
        // Null or empty results are ignored, so owner.items stays unchanged.
        if (list != null && list.size() > 0) {
            synchronized (owner.lock) {
                // 仅在列表为空时填充，并为每一项启动加载任务
                if (owner.items.size() == 0) {
                    owner.items.addAll(list);
                    List<AdInfo> items = owner.items;
                    if (items != null && items.size() > 0) {
                        for (AdInfo each : items) {
                            if (each != null) {
                                Context appContext = owner.appContext;
                                try {
                                    // A failure to start one task is swallowed, so the remaining
                                    // items still get their own tasks; each task receives the app
                                    // context and its item.
                                    new ComponentLoadTask(owner).executeOnExecutor(
                                        CachedExecutorHolder.getExecutor(), appContext, each);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
