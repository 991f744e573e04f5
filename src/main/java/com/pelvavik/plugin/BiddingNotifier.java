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
    public static int lastResult = -1;
    public static boolean enabled;

    /**
     * 广告竞胜
     *
     * @param i      type
     * @param obj    广告对象
     * @param price  价格（未使用）
     * @param price2 上报的价格
     */
    public static void reportBidWin(int i, Object obj, double price, double price2) {
        try {
            if (obj != null) {
                // price2 is truncated toward zero, so 12.9 is reported as "12"; price is unused.
                String priceText = String.valueOf((int) price2);
                // The type selects the SDK class to cast to; a mismatched object throws, and that
                // is swallowed along with SDK errors. Other types report nothing.
                switch (i) {
                    case 2:
                        ((ExpressInterstitialAd) obj).biddingSuccess(priceText);
                        break;
                    case 4:
                        ((RewardVideoAd) obj).biddingSuccess(priceText);
                        break;
                    case 5:
                        ((SplashAd) obj).biddingSuccess(priceText);
                        break;
                    case 8:
                        ((FullScreenVideoAd) obj).biddingSuccess(priceText);
                        break;
                    case 6:
                        ((NativeResponse) obj).biddingSuccess(priceText);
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
     * @param i       type
     * @param obj     广告对象
     * @param bidType 1 竞价失败, 其他 返回超时或没有广告
     */
    public static void reportBidLose(int i, Object obj, int bidType) {
        if (obj != null) {
            String str;
            // Every bidType other than 1 reports the timeout or no-ad reason. The pipe-separated
            // string goes to biddingFail unchanged.
            if (bidType != 1) {
                str = "|100|返回超时或没有广告||";
            } else {
                str = "|202|竞价失败|表示公开竞价情况下输给了其他参竞方|";
            }
            try {
                switch (i) {
                    case 2:
                        ((ExpressInterstitialAd) obj).biddingFail(str);
                        break;
                    case 4:
                        ((RewardVideoAd) obj).biddingFail(str);
                        break;
                    case 5:
                        ((SplashAd) obj).biddingFail(str);
                        break;
                    case 8:
                        ((FullScreenVideoAd) obj).biddingFail(str);
                        break;
                    case 6:
                        ((NativeResponse) obj).biddingFail(str);
                        break;
                    default:
                        break;
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
