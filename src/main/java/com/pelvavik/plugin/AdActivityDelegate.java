/*
 * Runs a full-screen reward video activity by forwarding its lifecycle calls to one
 * RewardVideoPage. Before creation, the window is made untitled and fullscreen; after creation,
 * the page is bound to the ad key taken from the launching intent. Pausing stops the player, and
 * destroying removes the key from AdHelper's three reward maps, clears handler messages and
 * releases the media player. setActivity must be called before the create callbacks, since they
 * act on the activity field.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.pelvavik.fusionsdk.activity.AdDelegate;

public class AdActivityDelegate implements AdDelegate {

    public final RewardVideoPage page = new RewardVideoPage();
    public Activity activity;

    /**
     * Set when binding throws; onBackPressed returns its negation.
     */
    public boolean failed = false;


    @Override
    public void onBeforeCreate(Bundle savedInstanceState, Intent intent) {
        try {
            if (activity != null) {
                // Android accepts window features only before content is set, which is why this
                // runs before creation.
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }catch (Exception e){}
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState, Intent extras) {
        String adKey = null;
        try {
            if (activity != null)
            {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // If activity is null, this line throws, the failure path below runs, and with no key
            // there is nothing to clean up.
            adKey = this.activity.getIntent().getStringExtra(ConfigKeys.cacheKeyExtra);
            if(page != null && !TextUtils.isEmpty(adKey)){
                this.page.bind(this.activity, adKey, savedInstanceState);
            } else {
                if (activity != null)
                    activity.finish();
            }
        }catch (Exception e){
            failed = true;
            //异常释放
            try {
                // The key's reward listener is told of a load error with type 1, and then the key
                // is removed from all three maps so no stale entries stay behind.
                if (!TextUtils.isEmpty(adKey)) {
                    if (AdHelper.getRewardListener(adKey) != null)
                    {
                        AdHelper.getRewardListener(adKey).onRewardAdError(1, AdErrorCode.REWARD_VIDEO_STEP_LOAD_ERROR.code, AdErrorCode.REWARD_VIDEO_STEP_LOAD_ERROR.message);
                    }
                    if(AdHelper.rewardListeners != null){
                        AdHelper.rewardListeners.remove(adKey);
                    }
                    if(AdHelper.rewardAds != null){
                        AdHelper.rewardAds.remove(adKey);
                    }
                    if(AdHelper.rewardAdConfigs != null){
                        AdHelper.rewardAdConfigs.remove(adKey);
                    }
                }
            }catch (Exception ex){}
            if (activity != null)
                activity.finish();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
        if (page != null) {
            page.resume();
        }
    }

    @Override
    public void onPause() {
        if (page != null) {
            // Drops pending messages with what value 1 so they do not fire while the page is
            // paused.
            if(page.handler != null)
                page.handler.removeMessages(1);
            if (page.player != null)
                page.player.pause();
        }
    }

    @Override
    public void onStop() {
        if (page != null)
        {
            if(page.handler != null)
                page.handler.removeMessages(1);
        }
    }

    @Override
    public void onDestroy() {
        if (page != null)
        {
            // The same three-map cleanup as the failure path, keyed by the page's own adKey.
            if(!TextUtils.isEmpty(page.adKey)){
                if(AdHelper.rewardListeners != null){
                    AdHelper.rewardListeners.remove(page.adKey);
                }
                if(AdHelper.rewardAds != null){
                    AdHelper.rewardAds.remove(page.adKey);
                }
                if(AdHelper.rewardAdConfigs != null){
                    AdHelper.rewardAdConfigs.remove(page.adKey);
                }
            }
            if (page.handler != null)
            {
                // A null token removes every pending callback and message on the handler.
                page.handler.removeCallbacksAndMessages(null);
            }
            try
            {
                if (page.player != null) {
                    PlaybackController mediaHelper = page.player;
                    // After release, the player reference is cleared and its state set to NONE, so
                    // later code does not use a released player.
                    if (mediaHelper.mediaPlayer != null) {
                        mediaHelper.mediaPlayer.release();
                        mediaHelper.state = PlayerState.NONE;
                        mediaHelper.mediaPlayer = null;
                    }
                }
            } catch (Exception ex){}
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true unless binding failed.
        return !failed;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (page != null)
        {
            if (outState!=null) {
                outState.putBoolean("Final", true);
            }
        }
    }
}
