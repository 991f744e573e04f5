// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.activity;

/**
 * The host's landing-page activity: the same lifecycle hand-off, run by the plug-in's web delegate.
 */
public class WebAdActivity extends RewardVideoAdActivity {
    public static String DELEGATE_CLASS = "com.pelvavik.plugin.WebAdActivityDelegate";

    @Override
    protected String delegateClass() {
        return DELEGATE_CLASS;
    }
}
