/*
 * Runnable that delivers a background request's result to its callback when one is set, and
 * swallows any exception the callback throws.
 */
package com.pelvavik.plugin;

public class PendingCallbackTask implements Runnable
{
    public final BackgroundRequest request;

    public PendingCallbackTask(BackgroundRequest request)
    {
        this.request = request;
    }

    @Override
    public void run()
    {
        try
        {
            ResultCallback callback = request.callback;
            if (callback != null)
                callback.onResult(request.result);

        } catch (Exception e)
        {
        }

    }
}
