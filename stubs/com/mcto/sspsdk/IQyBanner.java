// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), written for this plug-in's tests: not the real SDK.
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class IQyBanner {
    private final Context context;
    final String codeId;
    private View view;

    IQyBanner(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public View getBannerView() {
        if (view == null) {
            view = QyStandIn.adView(context, null);
        }
        return view;
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
