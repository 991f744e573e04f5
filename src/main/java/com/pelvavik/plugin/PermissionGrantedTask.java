package com.pelvavik.plugin;

public class PermissionGrantedTask implements CachedResource
{
    public final ConfigurableAd manager;

    public final String taskKey;

    public final int priority;


    public PermissionGrantedTask(ConfigurableAd manager, String taskKey, int priority)
    {
        this.manager = manager;
        this.taskKey = taskKey;
        this.priority = priority;
    }

    /**
     * The task is posted to the manager instead of being dispatched on the calling thread.
     */
    @Override
    public void onSuccess()
    {
        this.manager.post(new PermissionDispatchTask(this));
    }
}
