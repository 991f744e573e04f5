/*
 * Answers the listener's error, load, click and show callbacks with empty bodies, so each of these
 * events is ignored.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.notice.NoticeAd;
import com.pelvavik.fusionsdk.ads.notice.NoticeAdListener;

public class NoticeAdAdapter implements NoticeAdListener {

    @Override
    public void onError(int code, int extra, String message) {
    }

    @Override
    public void onNoticeAdLoad(NoticeAd noticeAd) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShow() {
    }
}
