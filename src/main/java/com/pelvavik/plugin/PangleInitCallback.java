/*
 * On a successful Pangle SDK init, marks the helper as initialised and notifies AdDataHelper with
 * 3; a failure is ignored.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class PangleInitCallback implements TTAdSdk.Callback {
    public void success() {
        TtSdkHelper.setInitialized(true);
        AdDataHelper.onSdkInitialized(3);
    }

    public void fail(int code, String message) {
    }
}
