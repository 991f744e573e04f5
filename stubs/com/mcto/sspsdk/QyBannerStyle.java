// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), written for this plug-in's tests: not the real SDK.
package com.mcto.sspsdk;

public enum QyBannerStyle {
    QYBANNER_STRIP
}
