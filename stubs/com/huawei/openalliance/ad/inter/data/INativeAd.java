// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {
    String getTitle();

    String getDescription();

    boolean isVideoAd();

    int getCreativeType();

    ImageInfo getIcon();

    List<ImageInfo> getImageInfos();

    AppInfo getAppInfo();
}
