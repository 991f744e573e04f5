/*
 * Abstract native express video ad that stores its type and a video tag, which starts as an empty
 * string. It gives no-op or zero defaults for destroy, resume, interaction type and interruption.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;

import java.util.List;

public abstract class NativeExpressVideoAdBase implements AdTypeHolder, NativeExpressVideoAd {
    public int type;
    public String videoTag = "";

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    public String getVideoTag() {
        return videoTag;
    }

    /**
     * The list argument is ignored; this overload only calls the no-argument render.
     */
    public void render(List list) {
        render();
    }

    @Override
    public void destroy() {

    }

    public int getInteractionType() {
        return 0;
    }

    public void resume() {

    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {

    }
}
