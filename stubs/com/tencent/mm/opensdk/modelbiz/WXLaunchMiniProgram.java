// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), written for this plug-in's tests: not the real SDK.
package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {
    public static class Req {
        public String userName;
        public String path;
    }
}
