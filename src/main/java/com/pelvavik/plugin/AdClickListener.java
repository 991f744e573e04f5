package com.pelvavik.plugin;

import android.view.View;

public class AdClickListener implements View.OnClickListener {

    public final AdHolder2 page;

    public AdClickListener(AdHolder2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        if (page.clickEnabled || page.playCompleted) {
            RewardPageClickTarget session = this.page.loaderSession;
            if (session != null) {
                View originalView = this.page.contentView;
                LegacyAdController controller = session.controller;
                if (controller != null) {
                    controller.onAdClick(originalView, session.adData);
                }
            }
        }
    }
}
