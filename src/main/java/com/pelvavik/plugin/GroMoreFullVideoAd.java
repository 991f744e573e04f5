/*
 * Full-screen video ad backed by GroMore. loadAd initialises the SDK, creates the GMFullVideoAd,
 * builds a slot from the ad data and attaches play and load listeners; showAd then displays it.
 * Readiness and price come from the SDK object once it exists, otherwise from the base class.
 * destroy runs the base cleanup before releasing the SDK ad.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.HashMap;

public class GroMoreFullVideoAd extends FullScreenAdBase
{

    public GMFullVideoAd fullVideoAd;

    public GroMoreFullVideoAd(Activity activity, AdData adData, FullScreenVideoCallback listener)
    {
        super(activity, adData, listener);
    }

    @Override
    public void destroy()
    {
        super.destroy();
        if (this.fullVideoAd != null)
            this.fullVideoAd.destroy();

    }

    @Override
    public boolean isValid()
    {
        // Before loadAd has created the SDK ad, readiness comes from the base class.
        return this.fullVideoAd != null ? this.fullVideoAd.isReady() : super.isValid();
    }

    @Override
    public void loadAd()
    {
        AdInitializer.initGroMore(this.context, this.adData.appId, this.adData.appKey);
        this.fullVideoAd = new GMFullVideoAd(this.getActivity(), this.adData.placementId);
        // Only orientation 2 is kept, and every other value, including 0, becomes 1.
        int orientation = this.adData.orientation == 2 ? 2 : 1;
        HashMap customData = new HashMap();
        String data = this.adData.customData;
        // The same custom data string is sent under both the pangle and gdt keys; when it is empty
        // the map stays empty.
        if (!TextUtils.isEmpty(data))
        {
            customData.put("pangle", data);
            customData.put("gdt", data);
        }

        String userId = this.adData.userId;
        // A null or empty user id is sent as an empty string.
        if (TextUtils.isEmpty(userId))
            userId = "";

        GMAdSlotFullVideo slot = (new GMAdSlotFullVideo.Builder()).setMuted(this.adData.videoMuted).setCustomData(customData).setUserID(userId).setOrientation(orientation).build();
        this.fullVideoAd.setFullVideoAdListener(new GMFullVideoListener(this));
        this.fullVideoAd.loadAd(slot, new FullVideoLoadListener(this));
    }

    public void showAd(Activity activity)
    {
        if (this.fullVideoAd != null)
            this.fullVideoAd.showFullAd(activity);

    }

    @Override
    public double getPriceValue()
    {
        double price;
        // Only bidding type 1 reads the shown ECPM, which requires loadAd to have set fullVideoAd;
        // e.g. preEcpm " 35.5 " gives 35.5, while null info or a blank value falls back to
        // getAmount.
        if (this.biddingType != 1)
        {
            price = this.getAmount();
        } else
        {
            GMAdEcpmInfo showEcpm = this.fullVideoAd.getShowEcpm();
            if (showEcpm != null)
            {
                String preEcpm = showEcpm.getPreEcpm();
                if (preEcpm != null && !TextUtils.isEmpty(preEcpm.trim()))
                    price = Double.parseDouble(preEcpm.trim());
                else
                    price = this.getAmount();
            } else
            {
                price = this.getAmount();
            }
        }

        return price;
    }

    @Override
    public int getAdType()
    {
        return 18;
    }


}
