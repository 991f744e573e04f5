package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

import java.util.List;

public interface NativeExpressCallback extends CommonListener {

	/**
	 * 广告被关闭
	 */
	void onAdClosed(NativeExpressAd ad);

	/**
	 * 广告被点击
	 */
	void onAdClicked(NativeExpressAd nativeExpressAd, View view);

	/**
	 * 广告展示
	 */
	void onAdShow(NativeExpressAd nativeExpressAd);

	/**
	 * 广告渲染成功
	 */
	void onRenderSuccess(NativeExpressAd nativeExpressAd);

	/**
	 * 广告渲染失败
	 */
	void onRenderFail(NativeExpressAd nativeExpressAd);

	/**
	 * Receives the base ad together with the list it loaded.
	 */
	void onAdLoaded(NativeExpressAdBase baseAd, List list);
}
