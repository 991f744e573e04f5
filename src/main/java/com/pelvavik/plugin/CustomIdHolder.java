/*
 * Holds a primary and a fallback id for ad type 2, chooses between them on read, and on write
 * persists the primary to an encrypted preference under key "kbu". Every other ad type reads the
 * default id.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

public class CustomIdHolder
{
    public String fallbackId;
    public String primaryId;
    public final String defaultId = SdkConstants.defaultId;
    public boolean enabled = false;

    public CustomIdHolder()
    {
    }

    /**
     * For type 2, a valid primaryId wins, then a valid fallbackId, else defaultId; e.g. an invalid
     * primary and a valid fallback return the fallback. Any other type returns defaultId.
     */
    public String getId(int adType)
    {
        String id = defaultId;
        boolean isValid;
        if(adType == 2)
        {
            isValid = AdUtils.isValid(primaryId);
            if(isValid)
                id = this.primaryId;
            else
            {
                isValid = AdUtils.isValid(fallbackId);
                if(isValid)
                    id = fallbackId;
            }
        }
        return id;

    }

    public void updateId(int adType, String id)
    {
        try
        {
            Context  ctx = AppContext.context;
            boolean isValid;
            // Without an application context, nothing is stored or changed.
            if(ctx!= null)
            {
                if(adType != 2)
                {
                    // Type 3 clears fallbackId and saves the current primaryId again, or removes
                    // the preference when primaryId is empty; the id argument is replaced by
                    // primaryId.
                    if(adType == 3)
                    {
                        fallbackId = null;
                        id = primaryId;
                        if(!TextUtils.isEmpty(id))
                            AdHelper.writeEncryptedPref(ctx, "kbu", id);
                        else
                            AdHelper.removePref(ctx, "kbu");
                    }
                }
                else if(!TextUtils.isEmpty(id))
                {
                    // An id that is invalid after trimming leaves primaryId and the stored value
                    // unchanged.
                    id = id.trim();
                    isValid = AdUtils.isValid(id);
                    if(isValid)
                    {
                        primaryId = id;
                        if(!TextUtils.isEmpty(id))
                            AdHelper.writeEncryptedPref(ctx, "kbu", id);
                        else
                            AdHelper.removePref(ctx, "kbu");
                    }
                }
            }
        } catch (Exception e)
        {
        }

    }
}
