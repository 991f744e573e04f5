// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

public interface IFeedPortraitListener {
    void playRenderingStart();

    void playPause();

    void playResume();

    void playCompletion();

    void playError();

    void pauseBtnClick();
}
