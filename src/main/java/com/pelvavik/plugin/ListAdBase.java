/*
 * Loader base that hands a successful result to the subclass's handleResult and an error to the
 * listener. In both cases it then clears the inherited adList, so entries do not carry into the
 * next round.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

public abstract class ListAdBase extends AdLoader {
    public ListAdBase(Context context, CommonListener listener) {
        super(context, listener);
    }

    @Override
    public void onSuccess(int flags, Object result) {
        // handleResult runs before the clear, so it can still read adList.
        handleResult(result);
        List adList = this.adList;
        if (adList != null) {
            adList.clear();
        }
    }

    @Override
    public void onFail(int flags, int adType, int errorCode, String errorMsg) {
        // The flags argument is unused; only type, code and message reach the listener.
        CommonListener listener = this.listener;
        if (listener != null) {
            listener.onError(adType, errorCode, errorMsg);
        }

        List adList = this.adList;
        if (adList != null) {
            adList.clear();
        }
    }

    public abstract void handleResult(Object result);
}
