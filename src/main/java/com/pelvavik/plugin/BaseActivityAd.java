/*
 * Abstract ad base that takes an Activity and passes its arguments unchanged to AdBase.
 */
package com.pelvavik.plugin;

import android.app.Activity;

public abstract class BaseActivityAd extends AdBase {
    public BaseActivityAd(Activity activity, AdData adData, ExpressVideoSlotListener adLoadCallback) {
        super(activity, adData, adLoadCallback);
    }
}
