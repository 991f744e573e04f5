/*
 * Describes the init request: endpoint SdkConstants.INIT_PATH, no base URL, type 1, version 1, and
 * a body filled in by prepareRequest. The reply is taken as the AdResult's payload string, which
 * InitConfigCallback then parses.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

public class InitConfigRequest extends ServerRequest
{

    public InitConfigRequest(Context context)
    {
        super(context);
    }

    /**
     * A null result, a null payload or an empty payload all give null; a non-String payload throws
     * ClassCastException.
     */
    public String parseResponse(AdResult result)
    {
        if (result == null)
        {
            return null;
        }
        if (result.getPayload() == null)
        {
            return null;
        }
        String payload = (String)result.getPayload();
        if (TextUtils.isEmpty(payload))
        {
            return null;
        }
        return payload;
    }

    // The body: the app id and device fields (RequestParams).
    @Override
    public void prepareRequest(RequestInfo info)
    {
        info.body = new RequestParams(context, AppContext.getAppId()).build().toString();
    }

    @Override
    public String getEndpoint()
    {
        return SdkConstants.INIT_PATH;
    }

    @Override
    public String getBaseUrl()
    {
        return null;
    }

    @Override
    public int getType()
    {
        return 1;
    }

    @Override
    public Object parseResponse(Object payload)
    {
        // The generic overload casts to AdResult, so any other object throws ClassCastException.
        return parseResponse((AdResult)payload);
    }

    @Override
    public int getVersion()
    {
        return 1;
    }
}
