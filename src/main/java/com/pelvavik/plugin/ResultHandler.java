/*
 * Passes a ready candidate to the BatchAdPicker's onCandidateLoaded only when accepts returns
 * true. Every candidate is cast to BatchAdContainer, so any other type throws.
 */
package com.pelvavik.plugin;

public class ResultHandler implements AdResultListener {
    public final BatchAdPicker handler;

    public ResultHandler(BatchAdPicker handler) {
        this.handler = handler;
    }

    @Override
    public void onAdReady(AdCandidate adCandidate) {
        BatchAdContainer batchAdContainer = (BatchAdContainer) adCandidate;
        if (this.handler.accepts(batchAdContainer)) {
            this.handler.onCandidateLoaded(batchAdContainer);
        }
    }
}
