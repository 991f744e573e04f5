// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk;

public final class FusionAdSDK {
    private FusionAdSDK() {
    }

    public static int getSdkVersion() {
        return Integer.getInteger("fusionsdk.version", 29300);
    }
}
