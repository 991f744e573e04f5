/*
 * Reports bid outcomes back to ad objects from the imported SDK. The adKind code picks which SDK
 * class the untyped ad is cast to before its biddingSuccess or biddingFail call, and both methods
 * use the same mapping: 2 express interstitial, 4 reward video, 5 splash, 6 native, 8 full-screen
 * video. A null ad or an unmapped kind makes either method do nothing.
 */
package com.pelvavik.plugin;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;

/**
 * 竞价辅助类
 */
public class BiddingNotifier {
    /**
     * Shared static settings; neither method in this class reads this field or enabled.
     */
    public static int downloadAppConfirmPolicy = -1;
    public static boolean enabled;

    /**
     * 广告竞胜
     *
     * @param adKind      type
     * @param ad          广告对象
     * @param price       价格（未使用）
     * @param secondPrice 上报的价格
     */
    public static void reportBidWin(int adKind, Object ad, double price, double secondPrice) {
        // Every Throwable is swallowed, including a ClassCastException when adKind does not match
        // the ad's real class, so reporting a win never fails the caller.
        try {
            if (ad != null) {
                // secondPrice is truncated toward zero, so 12.9 is reported as "12"; price is
                // unused.
                String priceText = String.valueOf((int) secondPrice);
                switch (adKind) {
                    case 2:
                        ((ExpressInterstitialAd) ad).biddingSuccess(priceText);
                        break;
                    case 4:
                        ((RewardVideoAd) ad).biddingSuccess(priceText);
                        break;
                    case 5:
                        ((SplashAd) ad).biddingSuccess(priceText);
                        break;
                    case 8:
                        ((FullScreenVideoAd) ad).biddingSuccess(priceText);
                        break;
                    case 6:
                        ((NativeResponse) ad).biddingSuccess(priceText);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * 未竞得
     *
     * @param adKind  type
     * @param ad      广告对象
     * @param bidType 1 竞价失败, 其他 返回超时或没有广告
     */
    public static void reportBidLose(int adKind, Object ad, int bidType) {
        if (ad != null) {
            String reason;
            // Only bidType 1 gets code 202, the lost-auction reason; every other value, such as 0,
            // 2 or -1, is reported with code 100.
            if (bidType != 1) {
                reason = "|100|返回超时或没有广告||";
            } else {
                reason = "|202|竞价失败|表示公开竞价情况下输给了其他参竞方|";
            }
            // Unlike reportBidWin, the null check sits outside the try, but a cast that does not
            // match adKind is still swallowed here.
            try {
                switch (adKind) {
                    case 2:
                        ((ExpressInterstitialAd) ad).biddingFail(reason);
                        break;
                    case 4:
                        ((RewardVideoAd) ad).biddingFail(reason);
                        break;
                    case 5:
                        ((SplashAd) ad).biddingFail(reason);
                        break;
                    case 8:
                        ((FullScreenVideoAd) ad).biddingFail(reason);
                        break;
                    case 6:
                        ((NativeResponse) ad).biddingFail(reason);
                        break;
                    default:
                        break;
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
