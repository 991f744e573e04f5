package com.pelvavik.plugin;

import android.view.View;

public class ViewAnimationListener extends ViewAttachListener {
    public final BaseAdLoader owner;
    public final boolean enabled;

    public ViewAnimationListener(BaseAdLoader owner, View view, boolean enabled) {
        super(view);
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void onViewStart(View view) {
        if (this.enabled) {
            BaseAdLoader loader = this.owner;
            AdExtra extra = loader.adConfig.extra;
            extra.started = true;
            extra.counter = 0;
            loader.handleAction(view, true);
        }
    }

    @Override
    public void onViewEnd(View view) {
        this.owner.handleAction(view, true);
    }
}
