// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.ads.splash;

public class SplashAD {
    public int getECPM() {
        return 0;
    }
}
