// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

public class DownloadStatusController {
    boolean paused;

    public void changeDownloadStatus() {
        paused = !paused;
    }
}
