// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.notice;

import com.pelvavik.fusionsdk.ads.CommonListener;

public interface NoticeAdListener extends CommonListener {
    void onNoticeAdLoad(NoticeAd noticeAd);

    void onAdShow();

    void onAdClicked();
}
