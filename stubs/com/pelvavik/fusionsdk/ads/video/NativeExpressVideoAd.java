// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.video;

import android.view.View;

public interface NativeExpressVideoAd {
    View getNativeExpressView();

    void render();

    void destroy();

    void resume();

    int getInteractionType();

    void setType(int type);

    int getType();

    String getVideoTag();

    void setVideoTag(String tag);

    void setCanInterruptVideoPlay(boolean canInterrupt);
}
