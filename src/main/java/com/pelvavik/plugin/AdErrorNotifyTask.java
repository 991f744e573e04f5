/*
 * Runnable that passes a GDT AdError from the ad held by a splash listener to that ad's callback,
 * as a splash error with type 2 plus the SDK's error code and message.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.qq.e.comm.util.AdError;

public class AdErrorNotifyTask implements Runnable
{

    public final GdtSplashListener owner;
    public final AdError error;

    public AdErrorNotifyTask(GdtSplashListener owner, AdError error)
    {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run()
    {
        try
        {
            // Any exception here is swallowed, including a NullPointerException from a null holder
            // or error, so the thread running this task never sees it.
            AdBase ad = this.owner.holder;
            int errorCode = this.error.getErrorCode();
            String errorMsg = this.error.getErrorMsg();
            CommonListener listener = ad.listener;
            if (listener != null)
                ((SplashCallback) listener).onError(2, errorCode, errorMsg);

        } catch (Exception e)
        {
        }

    }
}
