/*
 * Holds an ad type fixed at construction and the AdData that bindFrom copies out of an AdBase
 * argument; other arguments are ignored.
 */
package com.pelvavik.plugin;

public abstract class BaseAdHolder {
    public final int adType;
    public AdData adInfo;

    public BaseAdHolder(int type) {
        adType = type;
    }

    public void bindFrom(Object obj){
        if(obj!=null && obj instanceof AdBase){
            AdBase adWrapper = (AdBase)obj;
            adInfo = adWrapper.adData;
        }
    }
}
