// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad.inter.data;

public final class BannerSize {
    public static final BannerSize BANNER = new BannerSize();

    private BannerSize() {
    }
}
