/*
 * Handles the GDT SDK start result. Success marks GdtSdkHelper ready; failure does nothing,
 * leaving the flag unchanged.
 */
package com.pelvavik.plugin;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtStartListener implements GDTAdSdk.OnStartListener {

    @Override
    public void onStartSuccess() {
        // 初始化成功
        GdtSdkHelper.setReady(true);
    }

    @Override
    public void onStartFailed(Exception e) {
        // 初始化失败，错误信息：e
    }
}
