/*
 * Adapter that hands each ready candidate from the AdResultListener callback straight to the
 * picker's onCandidateLoaded.
 */
package com.pelvavik.plugin;

public class AdResultForwarder implements AdResultListener
{
    public final AdPickerBase handler;

    public AdResultForwarder(AdPickerBase handler)
    {
        this.handler = handler;
    }

    @Override
    public void onAdReady(AdCandidate candidate)
    {
        this.handler.onCandidateLoaded(candidate);
    }
}
