// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), written for this plug-in's tests: not the real SDK.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
    public static final List<WXLaunchMiniProgram.Req> sentRequests = new ArrayList<>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The real sendReq opens WeChat, but here it only records req and reports whether WeChat
        // is installed.
        return req -> {
            sentRequests.add(req);
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                return false;
            }
        };
    }
}
