// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.StandIn;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JADNative {
    private final String slotId;
    private final List<JADMaterialData> dataList = new ArrayList<>();
    private ViewGroup container;
    private JADNativeInteractionListener listener;

    public JADNative(JADSlot slot) {
        slotId = slot.getSlotID();
        dataList.add(new JADMaterialData(StandIn.title(slotId), StandIn.description(slotId),
                Collections.singletonList(StandIn.imageUrl(slotId))));
    }

    /**
     * This stub sends no request and only checks the slot ID for "nofill"; the real SDK loads the
     * native ad from its server.
     */
    public void loadAd(JADNativeLoadListener listener) {
        StandIn.post(() -> {
            if (StandIn.isNoFill(slotId)) {
                listener.onLoadFailure(StandIn.NO_FILL_CODE, StandIn.NO_FILL_MESSAGE);
            } else {
                listener.onLoadSuccess();
            }
        });
    }

    public List<JADMaterialData> getDataList() {
        return dataList;
    }

    public JADExtra getJADExtra() {
        return new JADExtra(StandIn.price(slotId));
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
            JADNativeInteractionListener listener) {
        this.container = container;
        this.listener = listener;
        StandIn.register(container, clickViews, listener::onClick, listener::onExposure);
    }

    public void destroy() {
        if (listener != null) {
            JADNativeInteractionListener l = listener;
            listener = null;
            l.onClose(container);
        }
    }
}
