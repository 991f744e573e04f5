/*
 * Loads and shows a JD interstitial. loadAd initializes the JD SDK and sizes the slot in
 * density-independent units from the screen width, the design height and the orientation. It then
 * creates the JADInterstitial and loads it with an InterstitialListenerAdapter around this object.
 * showAd and destroy act only once that instance exists.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.interstitial.JADInterstitial;

public class JdInterstitialAd extends InterstitialAdBase {

    public JADInterstitial interstitial;

    public JdInterstitialAd(Activity activity, AdData adData, InterstitialListener listener) {
        super(activity, adData, listener);
    }

    @Override
    public void showAd(Activity activity) {
        if (activity != null && interstitial != null) {
            interstitial.showAd(activity);
        }
    }

    @Override
    public Object getAdObject() {
        return interstitial;
    }

    @Override
    public int getAdType() {
        return 19;
    }

    @Override
    public void loadAd() {
        AdInitializer.initJad(context, adData.appId);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int orientation = adData.orientation;
        float width, height;
        if(adData.designHeight>0){
            // scale against a 720px design height, never above full width
            float ratio = 1.f*adData.designHeight/720;
            ratio = ratio>1.0f?1.0f:ratio;
            // For example, designHeight 360 on a 1080px-wide screen at density 3 gives ratio 0.5
            // and width 180. Any designHeight of 720 or more caps the ratio at 1, giving 360.
            width = ratio*displayMetrics.widthPixels/displayMetrics.density;
        }else{
            width = displayMetrics.widthPixels/displayMetrics.density;
        }
        // Orientation 2 gives a slot wider than tall (height is two thirds of width); any other
        // value gives height one and a half times width. Width 360 gives 240 or 540.
        if(orientation==2){
            height = width*2/3;
        }else{
            height = width*3/2;
        }
        JADSlot adSlot = new JADSlot.Builder()
                .setSlotID(adData.placementId).setSize(width, height).build();
        interstitial = new JADInterstitial(context, adSlot);
        interstitial.loadAd(new InterstitialListenerAdapter(this));
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            interstitial.destroy();
        }
    }
}
