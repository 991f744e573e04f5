package com.pelvavik.plugin;

import android.content.Context;

import java.util.Map;

/**
 * Adds the lifecycle and exposure contracts to BaseServerRequest. Every constructor just forwards its
 * identifier and property map.
 */
public abstract class ServerRequest extends BaseServerRequest implements BackgroundTask, ResponseParser {
    public ServerRequest(Context context) {
        super(context);
    }

    public ServerRequest(Context context, String id) {
        super(context, id);
    }

    public ServerRequest(Context context, Map<String, Object> props) {
        super(context, props);
    }

    public ServerRequest(Context context, String id, Map<String, Object> props) {
        super(context, id, props);
    }

}
