// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class FeedNativeView extends FrameLayout {
    private final RelativeLayout containerView;
    private XAdNativeResponse adData;

    public FeedNativeView(Context context) {
        super(context);
        containerView = new RelativeLayout(context);
        addView(containerView, new LayoutParams(-1, -2));
    }

    public void setAdData(XAdNativeResponse response) {
        this.adData = response;
        containerView.removeAllViews();
        // Shows a StandIn placeholder view instead of rendering the response's ad material.
        containerView.addView(StandIn.adView(getContext()), new RelativeLayout.LayoutParams(-1, -2));
    }

    public RelativeLayout getContainerView() {
        return containerView;
    }
}
