/*
 * Handles one ad slot in one round (group) of a parallel express-video load run by a
 * NativeExpressVideoLoader. Each task starts a main-thread timeout and stores its result in the
 * parent's slotMap and inflightMap under its own index. Only the task whose index equals the
 * parent's currentIndex hands ads to the app; a failure moves currentIndex on, skipping slots that
 * already failed. Once every started slot of the round has failed, the round number goes up, and
 * every callback arriving from the old round is then dropped or destroyed.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAdListener;

import java.util.List;

public class VideoAdTask extends AdEventReporter implements AdDownloadListener, ExpressVideoSlotListener, Runnable {

	public AdData slot;
	public Handler timeoutHandler;
	/**
	 * Set by the first load result or error, so each task acts on only one outcome.
	 */
	public boolean handled;
	public int groupIndex;
	public int index;
	public final NativeExpressVideoLoader adGroup;
	public final BaseExpressVideoLoader baseLoader;

	public VideoAdTask(NativeExpressVideoLoader parent, int groupIndex, int index, AdData data) {
		// baseLoader and adGroup are the same parent object, so state read through either name is
		// shared.
		this.baseLoader = adGroup = parent;
		this.groupIndex = groupIndex;
		this.index = index;
		this.slot = data;
		timeoutHandler = new Handler(Looper.getMainLooper());
		handled = false;
	}

	/**
	 * Elements are cast unchecked, so anything in the list other than a NativeExpressVideoAd fails
	 * with ClassCastException.
	 */
	public final void destroyAds(List<?> adList) {
		if (adList == null || adList.isEmpty()) {
			return;
		}
		for (final NativeExpressVideoAd ad : (List<NativeExpressVideoAd>) adList) {
			ad.destroy();
		}
	}

	public void dispatchLoaded() {
		try {
			final BaseExpressVideoLoader loader = baseLoader;
			// Marking the parent as loading makes onAdLoaded and reportError in every other task
			// discard results from now on.
			loader.loading = true;
			AdBase loadedAd = null;
			Context ctx = loader.appContext;
			try {
				SparseArray ads = loader.inflightMap;
				if (ads != null && ads.size() > 0) {
					// If no entry reports isLoaded, loadedAd stays null and the report still goes
					// out with it.
					for (int i = 0, s = loader.inflightMap.size(); i < s; i++) {
						final AdBase ad = (AdBase) loader.inflightMap.valueAt(i);
						if (ad != null && ad.isLoaded()) {
							loadedAd = ad;
							break;
						}
					}
				}
			} catch (Exception ignored) {

			}
			AdHelper.reportAdEvent(ctx, 1006, AdDataHelper.toAdData(loadedAd), null);
			if (loader.inflightMap != null) {
				// The in-flight objects are cleared only after the report has picked from them.
				loader.inflightMap.clear();
			}
			final List<?> ads = (List<?>) loader.slotMap.get(loader.currentIndex);
			if (ads != null && ads.size() > 0) {
				// Only AdTypeHolder entries are numbered: for [holder, other, holder] they get 0
				// and 1.
				for (int i = 0, index = 0, s = ads.size(); i < s && i < Integer.MAX_VALUE; i++) {
					final Object ad = ads.get(i);
					if (ad == null || !(ad instanceof AdTypeHolder)) {
						continue;
					}
					AdTypeHolder model = (AdTypeHolder) ad;
					model.setType(index++);
				}
			}
			// Runs after the numbering, so the listener receives holders that already carry their
			// positions.
			notifyListLoaded();
		} catch (Exception ignored) {

		}
	}

	@Override
	public void onVideoAdPaused(final NativeExpressVideoAd ad) {
		// Every player callback follows this pattern: events from an older round are dropped, and
		// only the current slot's ads reach the app listener.
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		if (adGroup.listener != null && index == adGroup.currentIndex) {
			((NativeExpressVideoAdListener) adGroup.listener).onVideoAdPaused(ad);
		}
	}

	public void notifyListLoaded() {
		if (adGroup.listener != null) {
			((NativeExpressVideoAdListener) adGroup.listener).onNativeExpressVideoAdLoad((List) adGroup.slotMap.get(adGroup.currentIndex));
		}
		for (int i = 0, s = adGroup.slotMap.size(); i < s; i++) {
			final int position = adGroup.slotMap.keyAt(i);
			if (position != adGroup.currentIndex) {
				// Ad lists held by every slot other than the winning one are destroyed here, even
				// when there is no listener.
				destroyAds((List<?>) adGroup.slotMap.get(position));
			}
		}
	}

	@Override
	public void onVideoCached(NativeExpressVideoAd videoAd) {
	}

	public void startTimeout() {
		// The timeout posts this task itself, so run fires unless onAdLoaded or reportError
		// removes it first.
		timeoutHandler.postDelayed(this, slot.loadTimeout);
	}

	@Override
	public void onRenderFail(final NativeExpressVideoAd ad) {
		// The render failure is reported before the round check, so stale rounds are reported as
		// well.
		reportLoadError(adGroup.appContext, slot, String.valueOf(-2007003), "render fail");
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		if (adGroup.listener != null && index == adGroup.currentIndex) {
			((NativeExpressVideoAdListener) adGroup.listener).onRenderFail(ad);
		}
	}

	@Override
	public void onVideoAdComplete(final NativeExpressVideoAd ad) {
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		if (adGroup.listener != null && index == adGroup.currentIndex) {
			((NativeExpressVideoAdListener) adGroup.listener).onVideoAdComplete(ad);
		}
	}

	@Override
	public void onAdShow(final NativeExpressVideoAd ad) {
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		// Impressions are reported for any slot in the current round, not only the current one.
		AdHelper.reportImpression(adGroup.appContext, slot, AdDataHelper.getAdInfo(ad), adGroup, null);
		if (adGroup.listener != null && index == adGroup.currentIndex) {
			((NativeExpressVideoAdListener) adGroup.listener).onAdShow(ad);
		}
	}

	@Override
	public void onVideoAdStartPlay(final NativeExpressVideoAd ad) {
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		if (adGroup.listener != null && index == adGroup.currentIndex) {
			((NativeExpressVideoAdListener) adGroup.listener).onVideoAdStartPlay(ad);
		}
	}

	@Override
	public void onDownloadFinished(long length, String name, String app) {
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		if (index == adGroup.currentIndex) {
			AdHelper.reportAdEvent(adGroup.appContext, EVENT_DOWNLOAD_FINISHED, slot, null);
		}
	}

	@Override
	public void onError(int what, int extra, String info) {
		reportError(what, extra, info);
	}

	@Override
	public void onInstalled(String name, String app) {
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		if (index == adGroup.currentIndex) {
			AdHelper.reportAdEvent(adGroup.appContext, EVENT_INSTALLED, slot, null);
		}
	}

	@Override
	public void run() {
		reportError(slot.platform, -2007002, "time out");
	}

	@Override
	public void onAdLoaded(final BaseActivityAd sdkObject, final List data) {
		// Cancelling first keeps a late timeout from turning this success into an error.
		timeoutHandler.removeCallbacksAndMessages(null);
		reportLoadSuccess(adGroup.appContext, slot);
		if (groupIndex != adGroup.groupIndex) {
			destroyAds(data);
			return;
		}
		if (!handled) {
			handled = true;
		} else {
			destroyAds(data);
			return;
		}
		if (adGroup.loading) {
			destroyAds(data);
			return;
		}
		// A result for a slot that is not current is kept here until loadNext reaches that index.
		adGroup.slotMap.put(index, data);
		if (sdkObject != null) {
			sdkObject.loadStatus = OperationState.SUCCESS;
			adGroup.inflightMap.put(index, sdkObject);
		}
		if (index == adGroup.currentIndex) {
			dispatchLoaded();
		}
	}

	@Override
	public void onRenderSuccess(final NativeExpressVideoAd ad) {
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		if (adGroup.listener != null && index == adGroup.currentIndex) {
			((NativeExpressVideoAdListener) adGroup.listener).onRenderSuccess(ad);
		}
	}

	public void reportError(final int type, final int code, final String message) {
		final Context context = baseLoader.appContext;
		final AdData data = slot;
		final String codeStr = String.valueOf(code);
		String msg = null;
		if (code == 0) {
			String typeStr = null;
			switch (type) {
				case 2:
					typeStr = "广点通服务器异常";
					break;
				case 10:
					typeStr = "快手服务器异常";
					break;
				case 3:
					typeStr = "穿山甲服务器异常";
					break;
				case 1:
					typeStr = "其他异常";
					break;
			}
			try {
				msg = code + "||" + typeStr + "||" + message;
			} catch (Exception ignored) {

			}
		}
		if (msg == null) {
			msg = code + "||" + message;
		}
		reportLoadError(context, data, codeStr, msg);
		// The selector hears of every error, including ones that arrive after the outcome is
		// decided or from an old round.
		final AdErrorListener callback = baseLoader.selector;
		if (callback != null) {
			callback.onAdError(type, code, message);
		}
		final Handler handler = timeoutHandler;
		handler.removeCallbacksAndMessages(null);
		if (groupIndex != baseLoader.groupIndex) {
			return;
		}
		if (!handled) {
			handled = true;
		} else {
			return;
		}
		if (baseLoader.loading) {
			return;
		}
		// inputAdList collects the indices of failed slots; loadNext reads it to skip them.
		baseLoader.inputAdList.add(index);
		if (baseLoader.currentIndex == index) {
			loadNext();
		}
		if (baseLoader.inputAdList.size() == baseLoader.startedCount) {
			// When the failures equal startedCount, raising groupIndex makes every task of this
			// round stale before the parent's loadNext runs.
			baseLoader.groupIndex++;
			baseLoader.loadNext();
		}
	}

	public final void loadNext() {
		// For example, current 0 fails, 1 failed earlier and 2 has loaded: the index moves to 1,
		// then 2, and 2 is dispatched. If the next slot has neither result, this waits for that
		// task's callback.
		baseLoader.currentIndex++;
		if (baseLoader.slotMap.get(baseLoader.currentIndex) != null) {
			dispatchLoaded();
		} else if (baseLoader.inputAdList.contains(baseLoader.currentIndex)) {
			loadNext();
		}
	}

	@Override
	public void onAdClicked(final NativeExpressVideoAd ad, final View view) {
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		// Clicks are reported for any slot in the current round before the current-slot check.
		AdHelper.reportClick(adGroup.appContext, slot, AdDataHelper.getAdInfo(ad), adGroup, null);
		if (adGroup.listener != null && index == adGroup.currentIndex) {
			((NativeExpressVideoAdListener) adGroup.listener).onAdClicked(ad, view);
		}
	}

	@Override
	public void onVideoError(final NativeExpressVideoAd ad, final int what,
							  final String message) {
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		if (adGroup.listener != null && index == adGroup.currentIndex) {
			((NativeExpressVideoAdListener) adGroup.listener).onVideoError(ad, what, message);
		}
	}

	@Override
	public void onVideoLoad(final NativeExpressVideoAd ad) {
		try {
			// The loaded event is passed on only when the SDK version check passes, and exceptions
			// from the listener are swallowed.
			if (!AdHelper.hasSdkVersionOver261()) {
				return;
			}
			if (groupIndex != adGroup.groupIndex) {
				return;
			}
			if (adGroup.listener != null && index == adGroup.currentIndex) {
				((NativeExpressVideoAdListener) adGroup.listener).onVideoLoad(ad);
			}
		} catch (Exception ignored) {

		}
	}

	@Override
	public void onVideoAdContinuePlay(final NativeExpressVideoAd ad) {
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		if (adGroup.listener != null && index == adGroup.currentIndex) {
			((NativeExpressVideoAdListener) adGroup.listener).onVideoAdContinuePlay(ad);
		}
	}

	@Override
	public void onVideoProgressUpdate(final NativeExpressVideoAd ad, final long current,
									   final long total) {
		if (groupIndex != adGroup.groupIndex) {
			return;
		}
		if (adGroup.listener != null && index == adGroup.currentIndex) {
			((NativeExpressVideoAdListener) adGroup.listener).onVideoProgressUpdate(ad, current,
					total);
		}
	}
}
