package com.pelvavik.plugin;

/**
 * Delivers an interstitial error to the holder's listener with code 17. Any exception, including a
 * failed cast, is swallowed.
 */
public class KlevinInterstitialErrorTask implements Runnable
{
    public final KlevinInterstitialListener owner;
    public final int errorCode;
    public final String errorMessage;

    public KlevinInterstitialErrorTask(KlevinInterstitialListener owner, int errorCode, String errorMessage)
    {
        this.owner = owner;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run()
    {
        try
        {
            InterstitialListener listener = (InterstitialListener) this.owner.holder.listener;
            if (listener != null)
                listener.onError(17, this.errorCode, this.errorMessage);
        } catch (Exception e)
        {
        }
    }
}
