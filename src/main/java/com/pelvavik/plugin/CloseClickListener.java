/*
 * Close-button handler for a reward video page: it notifies the reward listener found by the
 * page's key, releases the reporter's event tracker, then finishes the page's activity, skipping
 * each step whose object is null.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final RewardVideoPage owner;

    public CloseClickListener(RewardVideoPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner != null) {
            // The listener is looked up by adKey on each click instead of being held, so it
            // reflects what AdHelper has registered at that moment.
            RewardVideoCallback listener = AdHelper.getRewardListener(owner.adKey);
            if (listener != null) {
                listener.onAdClosed();
            }
            RewardPageAdTracker combiner = owner.reporter;
            if (combiner != null) {
                if (combiner.eventTracker != null) {
                    combiner.eventTracker.release();
                }
            }
            Activity activity = owner.activity;
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
