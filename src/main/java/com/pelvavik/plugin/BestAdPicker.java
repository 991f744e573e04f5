package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses one winning candidate from the priority pools, by waterfall order or, in bid mode, by
 * price. It then shows the winner once.
 */
public abstract class BestAdPicker extends AdPickerBase {
    public AdCandidate bestAd;


    public BestAdPicker(Context context, CommonListener listener, int adPriority) {
        super(context);
        this.setListener(listener);
        this.setPriority(adPriority);
    }

    @Override
    public boolean isBestAd(AdCandidate ad) {
        // Never true while bidding; isBest below ignores the mode.
        if (!bidding && this.bestAd != null && ad == bestAd) {
            return true;
        }
        return false;
    }

    @Override
    public void selectAd(int poolIndex, int candidateIndex) {
        // After a success, every later call returns here.
        if (this.finished)
            return;

        final int adCount = this.adCount;

        // 决议结果
        LoadStatus status;

        // 非竞价策略处理
        selection:
        if (!isBidMode()) {
            try {
                int len = this.poolIndex;
                // Non-bid mode first scans earlier pools, plus the current one when allowPartial
                // is set, for ready ads; the first pool with any wins with its top-sorted ad. For
                // example, poolIndex 2 scans pools 0 and 1, or 0 to 2 with allowPartial.
                if (len > 0 || (this.allowPartial && len >= 0)) {
                    if (this.allowPartial) {
                        len += 1;
                    }

                    for (int index = 0; index < len; index++) {
                        AdPool adPool = getPool(index);
                        List<AdCandidate> ready = adPool.getReadyAds();
                        if (ready != null && ready.size() > 0) {
                            try {
                                // If sorting throws, the unsorted first entry is taken.
                                Collections.sort(ready);
                            } catch (Exception ignored) {
                            }
                            bestAd = ready.get(0);
                            status = LoadStatus.STATUS_SUCCESS;
                            break selection;
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            // 获取当前优先级广告
            AdPool adPool = getPool(this.poolIndex);

            // Walk the current pool in order. An empty slot means wait, the first loaded ad wins,
            // and an unloaded last slot moves on to the next pool. With adCount 0 the result is
            // empty.
            int i = 0;
            while (true) {
                if (i >= adCount) {
                    status = LoadStatus.STATUS_EMPTY;
                    break;
                }

                AdCandidate candidate = adPool.get(i);

                if (candidate == null) {
                    status = LoadStatus.STATUS_WAIT;
                    break;
                }

                // 广告素材已成功返回
                if (candidate.isLoaded()) {
                    bestAd = candidate;
                    status = LoadStatus.STATUS_SUCCESS;
                    break;
                }

                if (i == adCount - 1) {
                    // 加载下一个
                    status = LoadStatus.STATUS_NEXT;
                    break;
                }

                i++;
            }
        } else {
            // Bid mode with nothing requested counts as empty.
            if (adCount == 0) {
                status = LoadStatus.STATUS_EMPTY;
            } else {
                // 获取竞价池
                AdPool adPool = getPool(this.poolIndex);

                // Decide only once every requested candidate is present, unless allowPartial is
                // set.
                if (adPool.ads.size() == adCount || this.allowPartial) {
                    // 广告对象数目与请求数目一致，可以继续
                    ArrayList<AdCandidate> readyAds = new ArrayList<>();

                    // 统计成功返回批量广告
                    for (int i = 0; i < adCount; i++) {
                        AdCandidate candidate = adPool.get(i);
                        if (candidate == null)
                            continue;

                        // 素材加载成功
                        if (candidate.isLoaded()) {
                            // Loaded ads that lost the bid get their floor price applied. Unloaded
                            // ads are reported with error 2, and failures of that report are
                            // ignored.
                            if (candidate.isBidSuccess()) {
                                readyAds.add(candidate);
                            } else {
                                candidate.getAmount();
                                AdHelper.notifyBidLoss(candidate, (int) candidate.floorPrice);
                            }
                        } else {
                            // 素材加载失败
                            try {
                                candidate.reportError(2, -1);
                            } catch (Throwable ignored) {
                            }
                        }
                    }

                    if (readyAds.size() > 0) {
                        // The first entry after sorting becomes the winner.
                        Collections.sort(readyAds);
                        this.bestAd = readyAds.get(0);

                        try {
                            // Only the top two are compared. If the second's amount is at most the
                            // winner's, it becomes the winner's minPrice. Every other ready ad is
                            // then priced at the winner's amount; for example, amounts 500, 300
                            // and 200 give minPrice 300 and price 500 for both losers.
                            if (isBidMode() && readyAds.size() > 1) {
                                double winnerPrice = -1;
                                for (int j = 0; j < 1; j++) {
                                    AdCandidate candidateAd = readyAds.get(j);
                                    AdCandidate runnerUp = readyAds.get(j + 1);
                                    if (candidateAd != null) {
                                        if (runnerUp != null) {
                                            candidateAd.getAmount();
                                            runnerUp.getAmount();
                                            double lowPrice = runnerUp.getAmount();

                                            if (lowPrice <= candidateAd.getAmount())
                                                candidateAd.minPrice = lowPrice;
                                        }

                                        winnerPrice = candidateAd.getAmount();
                                    }
                                }

                                // 非首位广告
                                for (int j = 1; j < readyAds.size(); j++) {
                                    try {
                                        AdCandidate candidateAd = readyAds.get(j);
                                        AdHelper.notifyBidLoss(candidateAd, (int) winnerPrice);
                                    } catch (Throwable ignored) {
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }

                        status = LoadStatus.STATUS_SUCCESS;
                    } else {
                        // Nothing ready in bid mode moves on like a waterfall miss.
                        status = LoadStatus.STATUS_NEXT;
                    }
                } else {
                    // 等待当前批次广告组装完成
                    status = LoadStatus.STATUS_WAIT;
                }
            }
        }

        switch (status) {
            case STATUS_EMPTY:
            case STATUS_NEXT: {
                // EMPTY and NEXT act the same way: release the current pool, then advance.
                this.releaseCurrent();
                advance();
            }
            break;
            case STATUS_SUCCESS: {
                // Set before showing, so any selectAd call from here on, including one made during
                // the show, returns at once.
                this.finished = true;

                try {
                    // Invalid ads are pruned from every pool before the winner is shown. A failure
                    // while pruning does not block the show.
                    if (this.pools != null && this.pools.size() > 0) {
                        int k = this.pools.size();
                        for (int i = 0; i < k; i++) {
                            AdPool adPool = (AdPool) this.pools.get(i);
                            if (adPool != null) {
                                adPool.removeInvalid();
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                try {
                    // While bidding, the winner is shown through showCandidate; otherwise the
                    // subclass's showBestAd shows it.
                    if (bidding) {
                        showCandidate(bestAd);
                    } else {
                        showBestAd(bestAd);
                    }
                } catch (Exception ignored) {

                }
            }
            break;
        }
    }

    public abstract void showBestAd(AdCandidate adCandidate);

    @Override
    public void reportWinner() {
        if (!isBidMode() && bestAd != null && bestAd instanceof AdCandidate) {
            showCandidate(bestAd);
        }
    }

    /**
     * Does nothing for a null candidate. The candidate's own adData overrides the remote config
     * handed to the controller, and the priority argument is stored in the candidate's priority.
     */
    public void fillAdResult(AdCandidate adCandidate, AdData remote, AbstractAdController controller, int priority) {
        if (adCandidate != null) {
            adCandidate.errorCode = getErrorCode();
            adCandidate.priority = priority;

            // 此处下发广告配置
            AdData useRemote = remote;
            if (adCandidate.adData != null) {
                useRemote = adCandidate.adData;
            }

            controller.candidate = adCandidate;
            controller.adData = useRemote;
            controller.picker = this;
            controller.callback = callback;
        }
    }

    /**
     * Only acts in bid mode with a winner. The price is truncated to int, so 12.9 becomes 12, and
     * any Throwable is swallowed.
     */
    @Override
    public void sendLossNotice(double price) {
        try {
            // 是否竞价模式
            if (isBidMode()) {
                if (bestAd != null) {
                    AdHelper.notifyBidLoss(bestAd, (int) price);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean isBest(AdCandidate adCandidate) {
        if (this.bestAd != null && adCandidate == bestAd) {
            return true;
        }
        return false;
    }

    @Override
    public void sendWinNotice(double price) {
        try {
            // 竞价模式
            if (!isBidMode())
                return;

            // 未找到获胜对象
            if (bestAd == null) {
                return;
            }

            // The bound is derived from the winner's amount, its minPrice and the given price. It
            // is applied only when both the amount and the bound are non-negative, truncated to
            // int.
            double ownPrice = bestAd.getAmount();
            double secondPrice = AdDataHelper.calcPriceBound(ownPrice, bestAd.minPrice, price);

            if (ownPrice >= 0 && secondPrice >= 0) {
                AdHelper.notifyBidWin(bestAd, (int) ownPrice, (int) secondPrice);
            }
        } catch (Throwable ignored) {
        }
    }
}
