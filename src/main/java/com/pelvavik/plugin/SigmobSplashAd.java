/*
 * Loads and shows a splash ad through WindSplashAD. loadAd first initialises the SDK with the app
 * key, then builds a request whose fetch delay comes from the load timeout. It creates the ad
 * through loadSplashAd, which tries the direct constructor and then several reflective
 * constructors. If no ad can be created, the listener receives an error. Showing later looks up a
 * show method by reflection and invokes it on the stored ad with the ad container.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class SigmobSplashAd extends ReportingSplashAd implements ShowableSplashAd {

    /**
     * Names used only through reflection: className in loadSplashAd and onShowAd, loadMethodName
     * after the three-argument constructor, and fallbackMethodName when show(ViewGroup) is not
     * declared.
     */
    public final String className = StringConstants.splashAdClassName;
    public final String fallbackMethodName = StringConstants.splashShowMethodName;
    public final String loadMethodName = StringConstants.splashLoadMethodName;
    /**
     * Null until loadAd succeeds; while null, isValid defers to the superclass.
     */
    public WindSplashAD splashAd;

    public SigmobSplashAd(Context context, AdData data, TouchRecorderOverlay adView, SplashCallback listener) {
        super(context, data, adView, listener);
    }

    @Override
    public Object getAdObject() {
        return splashAd;
    }

    @Override
    public boolean isValid() {
        // Readiness comes from the SDK object; if it is missing or isReady throws, the superclass
        // decides.
        try {
            WindSplashAD splashAd = this.splashAd;
            if (splashAd != null) {
                return splashAd.isReady();
            }
        } catch (Throwable unused) {
        }
        return super.isValid();
    }

    @Override
    public void loadAd() {
        try {
            String adKey = this.adData.appKey;
            // An appKey without a comma skips loading and reports SDK_NO_AD_MATCH; a null appKey
            // throws and reports SDK_NO_AD_MATCH_2 from the catch.
            if (adKey.contains(",")) {
                AdInitializer.initSigmob(this.context, adKey);

                WindSplashAdRequest request = new WindSplashAdRequest(this.adData.placementId, null, null);
                long timeoutMs = this.adData.loadTimeout;
                // Integer division truncates toward zero: 5000 ms gives 5 s, -999 ms gives 0 and
                // is kept, -2000 ms gives -2 and is replaced by 3.
                int fetchDelaySeconds = (int) (timeoutMs / 1000);
                request.setFetchDelay(fetchDelaySeconds < 0 ? 3 : fetchDelaySeconds);
                request.setDisableAutoHideAd(true);

                // Passed as the WindSplashADListener, so the SDK's callbacks for this ad go
                // through the adapter.
                Object splashAdAdapter = new SplashAdAdapter(this);
                splashAd = (WindSplashAD) loadSplashAd(request, splashAdAdapter);

                // A created ad means loading started; results arrive through the adapter, so
                // nothing more is reported here.
                if (splashAd != null) {
                    return;
                }
            }

            // Reached when the key has no comma or every creation path returned null.
            CommonListener listener = this.listener;
            if (listener != null) {
                AdErrorCode errorCode = AdErrorCode.SDK_NO_AD_MATCH;
                ((SplashCallback) listener).onError(12, errorCode.code, errorCode.message);
            }
        } catch (Exception unused2) {
            CommonListener listener2 = this.listener;
            if (listener2 != null) {
                AdErrorCode errorCode2 = AdErrorCode.SDK_NO_AD_MATCH_2;
                ((SplashCallback) listener2).onError(12, errorCode2.code, errorCode2.message);
            }
        }
    }

    // Falls back to reflection for SDK versions with other constructors
    public final Object loadSplashAd(Object request, Object listener) {
        WindSplashAD windSplashAD = null;
        try {
            // Tried first; any Throwable, including a missing constructor or a failing loadAd,
            // falls through to reflection.
            windSplashAD = new WindSplashAD((WindSplashAdRequest) request, (WindSplashADListener) listener);
            windSplashAD.loadAd();
            return windSplashAD;
        } catch (Throwable unused) {
        }
        try {
            Class<?> splashClass = Class.forName(className);
            try {
                Constructor constructor = splashClass.getDeclaredConstructor(Activity.class, WindSplashAdRequest.class,
                        WindSplashADListener.class);
                if (constructor != null) {
                    // getActivity() supplies the Activity argument; the load method is then
                    // invoked by name with no arguments.
                    windSplashAD = (WindSplashAD) constructor.newInstance(getActivity(), request, listener);
                    Method method = splashClass.getMethod(loadMethodName);
                    if (method != null) {
                        method.invoke(windSplashAD, new Object[0]);
                    }
                    return windSplashAD;
                }
            } catch (Exception unused3) {
            }
            // Last attempt: a four-argument constructor that also takes the ad container; no load
            // method is invoked on this path.
            Constructor declaredConstructor = splashClass.getDeclaredConstructor(Activity.class,
                    ViewGroup.class,
                    WindSplashAdRequest.class,
                    WindSplashADListener.class);
            if (declaredConstructor != null) {
                return (WindSplashAD) declaredConstructor.newInstance(getActivity(),
                        getAdContainer(), request, listener);
            }
            return null;
        } catch (Throwable th) {
            // Any failure here, including a class that cannot be found, yields null, which loadAd
            // reports as no ad.
            return null;
        }
    }


    @Override
    public void onShowAd() {
        try {
            // If className cannot be loaded, the exception skips showing entirely.
            Class.forName(className);
            Method showMethod = findShowMethod();
            if (showMethod != null) {
                ViewGroup adContainer = getAdContainer();
                showMethod.setAccessible(true);
                // A reflective invoke with a null splashAd throws, and the catch swallows it, so
                // nothing is shown.
                showMethod.invoke(splashAd, adContainer);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Returns show(ViewGroup) if declared, else the fallbackMethodName method with the same
     * parameter, else null.
     */
    public final Method findShowMethod() {
        Method show = null;
        try {
            Method method = WindSplashAD.class.getDeclaredMethod("show", ViewGroup.class);
            if (method != null) {
                return method;
            }
        } catch (Exception unused) {
        }

        try {
            Method method = WindSplashAD.class.getDeclaredMethod(fallbackMethodName,
                    ViewGroup.class);
            if (method != null) {
                return method;
            }
        } catch (Exception unused) {
        }

        return show;
    }

    @Override
    public void showAd(ViewGroup container) {
        // The container argument is not passed on; showing goes through attachAndShow.
        attachAndShow();
    }
}
