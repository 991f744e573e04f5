/*
 * Forwards a click on a reward video page to the session's own-ad click controller, passing the
 * page's content view and the session's ad data. Clicks are ignored until clicking is enabled or
 * playback has completed.
 */
package com.pelvavik.plugin;

import android.view.View;

public class AdClickListener implements View.OnClickListener {

    public final RewardVideoPage page;

    public AdClickListener(RewardVideoPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        if (page.clickEnabled || page.playCompleted) {
            RewardPageClickTarget session = this.page.loaderSession;
            if (session != null) {
                View originalView = this.page.contentView;
                OwnAdClickController controller = session.controller;
                if (controller != null) {
                    controller.onAdClick(originalView, session.adData);
                }
            }
        }
    }
}
