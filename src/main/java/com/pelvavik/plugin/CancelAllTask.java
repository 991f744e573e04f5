/*
 * Runnable that reports each download task in the given collection as ended with cause CANCELED,
 * calling the task's own listener with no exception, in iteration order.
 */
package com.pelvavik.plugin;

import java.util.Collection;
import java.util.Iterator;

public class CancelAllTask implements Runnable
{
    public final Collection items;

    public CancelAllTask(MainHandlerHolder handler, Collection items)
    {
        this.items = items;
    }

    @Override
    public void run()
    {
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext())
        {
            DownloadTask task = (DownloadTask) iterator.next();
            task.listener.taskEnd(task, DownloadEndCause.CANCELED, null);
        }

    }
}
