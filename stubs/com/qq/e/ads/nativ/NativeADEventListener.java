// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
