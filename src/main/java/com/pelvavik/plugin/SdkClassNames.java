/*
 * Holds one class-name string, the WeChat open SDK's factory class.
 */
package com.pelvavik.plugin;

public interface SdkClassNames {
    String WX_SDK_CLASS = "com.tencent.mm.opensdk.openapi.WXAPIFactory";
}
