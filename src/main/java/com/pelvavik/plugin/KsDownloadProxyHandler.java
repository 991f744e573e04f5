/*
 * Handles calls on a dynamic java.lang.reflect.Proxy listener, so it dispatches on the method name
 * alone and never checks the declaring interface. Any progress value the SDK passes is written
 * into ad.progress before the status changes. Every call that reaches the end returns null.
 */
package com.pelvavik.plugin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Behind the dynamic Kuaishou download listener of a KsNativeAdImpl: each SDK callback, told
 * apart by name, becomes the ad's download status (0 idle, 4 downloading, 32 paused, 16 failed,
 * 8 finished, 1 installed); finished and installed also go to the loader's download listener.
 */
public class KsDownloadProxyHandler implements InvocationHandler {
    public final KsNativeAdImpl ad;
    public final AdWrapper wrapper;

    public KsDownloadProxyHandler(KsNativeAdImpl ad, AdWrapper wrapper) {
        this.ad = ad;
        this.wrapper = wrapper;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            // A proxy routes hashCode, equals and toString through invoke as well. Returning null
            // for hashCode would throw a NullPointerException when the result is unboxed to int,
            // and would break use of the listener in collections.
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                // Equality is identity with the proxy itself, so two proxies over the same ad are
                // never equal.
                return args != null && args.length > 0 && proxy == args[0];
            case "toString":
                return "KsDownloadProxyHandler@" + Integer.toHexString(System.identityHashCode(proxy));
            case "onIdle":
                ad.setDownloadStatus(0);
                break;
            case "onDownloadStarted":
                ad.progress = 0;
                ad.setDownloadStatus(4);
                break;
            case "onProgressUpdate":
                // The first argument is taken as the percentage only when it is an Integer;
                // otherwise the last progress stays and the status still becomes downloading.
                if (args != null && args.length > 0 && args[0] instanceof Integer) {
                    ad.progress = (Integer) args[0];
                }
                ad.setDownloadStatus(4);
                break;
            case "onPaused":
                if (args != null && args.length > 0 && args[0] instanceof Integer) {
                    ad.progress = (Integer) args[0];
                }
                ad.setDownloadStatus(32);
                break;
            case "onDownloadFailed":
                // Progress is reset so a later retry starts from 0.
                ad.progress = 0;
                ad.setDownloadStatus(16);
                break;
            case "onDownloadFinished":
                // The loader's listener is told before the status changes; size and paths go out
                // as 0 and null.
                if (ad.loader.downloadListener != null) {
                    ad.loader.downloadListener.onDownloadFinished(0L, null, null);
                }
                ad.progress = 100;
                ad.setDownloadStatus(8);
                break;
            case "onInstalled":
                if (ad.loader.downloadListener != null) {
                    ad.loader.downloadListener.onInstalled(null, null);
                }
                ad.setDownloadStatus(1);
                break;
            default:
                // Any other callback name changes nothing and returns null.
                break;
        }
        return null;
    }
}
