/*
 * A NoticeAd that can also hand out its renderer, an AnimatedView.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.notice.NoticeAd;

public interface RenderableNoticeAd extends NoticeAd {
    AnimatedView getRenderer();
}
