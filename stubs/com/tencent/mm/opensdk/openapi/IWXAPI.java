// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), written for this plug-in's tests: not the real SDK.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public interface IWXAPI {
    boolean sendReq(WXLaunchMiniProgram.Req req);
}
