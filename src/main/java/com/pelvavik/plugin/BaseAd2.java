package com.pelvavik.plugin;

import android.content.Context;

import java.util.Map;

/**
 * Adds the lifecycle and exposure contracts to BaseAdCore. Every constructor just forwards its
 * identifier and property map.
 */
public abstract class BaseAd2 extends BaseAdCore implements AdLifecycle, AdExposure {
    public BaseAd2(Context context) {
        super(context);
    }

    public BaseAd2(Context context, String id) {
        super(context, id);
    }

    public BaseAd2(Context context, Map<String, Object> props) {
        super(context, props);
    }

    public BaseAd2(Context context, String id, Map<String, Object> props) {
        super(context, id, props);
    }

}
