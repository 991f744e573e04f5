/*
 * Handles a click on an ad view: a non-null AdActions handler takes precedence and is shown;
 * otherwise a non-empty url opens the ad activity, else a non-empty deep link goes to
 * showPermissionPage, and with all three absent the click does nothing.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final AdActions clickHandler;
    public final String url;
    public final Context context;
    public final String deepLink;

    public ClickListener(AdActions clickHandler, String url, Context context, String deepLink) {
        this.clickHandler = clickHandler;
        this.url = url;
        this.context = context;
        this.deepLink = deepLink;
    }

    @Override
    public void onClick(View v) {
        if (clickHandler != null) {
            clickHandler.show();
        } else {
            if (!TextUtils.isEmpty(url)) {
                AdHelper.openAdActivity(context, null, url);
            } else if (!TextUtils.isEmpty(deepLink)) {
                AdHelper.showPermissionPage(context, deepLink);
            }
        }
    }
}
