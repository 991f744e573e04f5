/*
 * Adapts a KsNativeAd to the NativeAd interface, with the creating KsNativeAdLoader supplying
 * context, ad data, activity, listener and image URL replacement. Most getters read straight from
 * the wrapped ad. Image getters go through getImageList, and the loader may replace their URLs
 * according to status. registerViewForInteraction binds the views with this object as the
 * interaction listener, so clicks and shows reach the loader's NativeAdsListener with this
 * wrapper. Bid results go out through KsAdUtils from setSizeDp and setSizePx.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsApkDownloadListener;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAdImpl extends AbstractNativeAd implements NativeAd, KsNativeAd.AdInteractionListener {

    /**
     * The loader that created this ad; listener callbacks, context, activity and ad data are all
     * taken from it.
     */
    public final KsNativeAdLoader loader;
    /**
     * The wrapped ad that most getters read from.
     */
    public final KsNativeAd ksAd;

    public KsNativeAdImpl(KsNativeAdLoader loader, KsNativeAd ksAd){
        this.loader = loader;
        this.ksAd = ksAd;
    }

    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public void setSizeDp(double price, double secondPrice) {
        // The win notice's prices are truncated to whole units, so 320.7 becomes 320.
        KsAdUtils.reportBidWin(ksAd, (long) (int) price, (long) (int) secondPrice);
    }

    @Override
    public CachedAdBase getAd() {
        return loader;
    }

    @Override
    public Bitmap getAdLogo() {
        // The logo comes from the loader's ad data rather than from the wrapped ad.
        return AdLogoLoader.loadLogo(loader.adData);
    }

    @Override
    public String getAppName() {
        return ksAd!=null?ksAd.getAppName():null;
    }

    @Override
    public long getAppPackageSize() {
        return ksAd!=null?ksAd.getAppPackageSize():0;
    }

    @Override
    public String getAppVersion() {
        return ksAd!=null?ksAd.getAppVersion():null;
    }

    @Override
    public String getButtonText() {
        // The action description fills buttonText only while it is empty, so a text set earlier
        // wins; the superclass getter then returns it.
        if(TextUtils.isEmpty(buttonText)){
            buttonText = ksAd.getActionDescription();
        }
        return super.getButtonText();
    }

    @Override
    public int getCreativeType() {
        // The material type is combined with the constant 0xA000000 before mapping; for example,
        // type 1 becomes 0xA000001.
        int materialType = 0xA000000|ksAd.getMaterialType();
        return AdDataHelper.toCreativeType(materialType);
    }

    @Override
    public String getDesc() {
        return ksAd.getAdDescription();
    }

    @Override
    public String getDescriptionUrl() {
        // Any Throwable from the SDK call yields null.
        try {
            return ksAd.getIntroductionInfoUrl();
        }catch (Throwable ignored){}
        return null;
    }

    @Override
    public String getDeveloperName() {
        return ksAd!=null?ksAd.getCorporationName():null;
    }

    @Override
    public int getDuration() {
        return ksAd.getVideoDuration();
    }

    @Override
    public int getHeight() {
        // Uses the first image only; with no images the height is 0.
        KsImage imageData = firstImage();
        return imageData!=null?imageData.getHeight():0;
    }

    @Override
    public String getHtmlSnippet() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return ksAd.getAppIconUrl();
    }

    @Override
    public String getIcpNumber() {
        return null;
    }

    @Override
    public String getImageUrl() {
        KsImage imageData = firstImage();
        String url = imageData!=null?imageData.getImageUrl():null;
        // The loader may substitute the URL based on the current status; with no image it receives
        // null.
        return loader.replaceImageUrl(status, url);
    }

    @Override
    public List getImageUrls() {
        List<String> list = new ArrayList<>();
        List<KsImage> imageDataList = getImageList();
        // Null and invalid images are skipped before the loader may replace the first entry.
        if(imageDataList.size()>0){
            for(KsImage image:imageDataList){
                if(image!=null&&image.isValid()){
                    list.add(image.getImageUrl());
                }
            }
        }
        return loader.replaceFirstImage(status, list);
    }

    @Override
    public int getInteractionType() {
        // SDK interaction codes 1 and 2 are swapped to 2 and 1; any other code, or a null ad,
        // gives 0.
        if(ksAd!=null){
            int interactionType = ksAd.getInteractionType();
            if(interactionType==1){
                 return 2;
            }else if(interactionType==2){
                return 1;
            }
        }
        return 0;
    }

    @Override
    public String getPermissionsInfo() {
        return ksAd!=null?ksAd.getPermissionInfo():null;
    }

    @Override
    public String getPermissionsUrl() {
        return ksAd!=null?ksAd.getPermissionInfoUrl():null;
    }

    @Override
    public String getPrivacyUrl() {
        return ksAd!=null?ksAd.getAppPrivacyUrl():null;
    }

    @Override
    public String getTitle() {
        String productName = ksAd.getProductName();
        String appName = ksAd.getAppName();
        // The product name is preferred; if it is empty, the app name is returned instead.
        return TextUtils.isEmpty(productName)?appName:productName;
    }

    @Override
    public NativeAd.UnionType getUnionType() {
        return AdDataHelper.toUnionType(loader.adData);
    }

    @Override
    public int getVideoHeight() {
        return ksAd.getVideoHeight();
    }

    @Override
    public View getVideoView() {
        // With an option present, auto-play policies 0, 1 and 2 map to 2, 1 and 3, and muting
        // follows the option. With no option, an unknown policy or any exception, the policy is 1,
        // and muting stays true unless the option already set it.
        boolean isSilentPlay = true;
        int videoPolicy = 2;
        try {
            if(videoOption!=null){
                isSilentPlay = videoOption.isAutoPlayMuted();
                // map the option's auto play policy to the SDK's auto play type
                switch (videoOption.getAutoPlayPolicy()){
                    case 0:
                        videoPolicy = 2;
                        break;
                    case 1:
                        videoPolicy = 1;
                        break;
                    case 2:
                        videoPolicy = 3;
                        break;
                    default:
                        videoPolicy = 1;
                        break;
                }
            }else {
                videoPolicy = 1;
            }
        }catch (Throwable ignored){
            videoPolicy = 1;
        }
        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder().
                videoSoundEnable(!isSilentPlay).videoAutoPlayType(videoPolicy).build();
        // The view is created with the loader's context, not with an activity.
        return ksAd.getVideoView(loader.context, videoPlayConfig);
    }

    @Override
    public int getVideoWidth() {
        return ksAd.getVideoWidth();
    }

    @Override
    public int getWidth() {
        KsImage imageData = firstImage();
        return imageData!=null?imageData.getWidth():0;
    }

    @Override
    public double getEcpm() {
        return ksAd.getECPM();
    }

    @Override
    public int getPlatform() {
        return loader.adData.platform;
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
        return false;
    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    public final List<KsImage> getImageList(){
        List<KsImage> imageDataList = new ArrayList<>();
        try {
            int materialType = ksAd.getMaterialType();
            // Material type 1 contributes only the video cover; any other type contributes the
            // full image list. An exception, for example from a null image list, is swallowed, and
            // the list is returned as filled so far.
            if(materialType==1){
                imageDataList.add(ksAd.getVideoCoverImage());
            }else{
                imageDataList.addAll(ksAd.getImageList());
            }
        }catch (Throwable ignored){}
        return imageDataList;
    }

    public final KsImage firstImage(){
        List<KsImage> imageDataList = getImageList();
        if(imageDataList.size()>0){
            return imageDataList.get(0);
        }
        return null;
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer, List clickableViews, List creativeViews, FrameLayout.LayoutParams layoutParams) {
        // Creative views are appended to the caller's own clickable list, so every creative view
        // is also registered as clickable.
        if(creativeViews!=null&&!creativeViews.isEmpty()&&clickableViews!=null){
            clickableViews.addAll(creativeViews);
        }
        super.registerViewForInteraction(adContainer, clickableViews, creativeViews, layoutParams);

        try {
            // Each clickable view is mapped to 1 in the map handed to the SDK registration.
            Map<View, Integer> creationTypeMap = new HashMap<>();
            if(clickableViews!=null){
                for(View view:(List<View>) clickableViews){
                    creationTypeMap.put(view, 1);
                }
            }
            Activity activity;
            // The loader's activity is read under the loader's lock, falling back to the activity
            // found from the container. If neither exists, the ad is not registered and no
            // fallback registration runs.
            synchronized (loader){
                activity = loader.getActivity();
                if(activity==null){
                    activity = AdUtils.findActivity(adContainer);
                }
            }
            if(activity!=null){
                ksAd.registerViewForInteraction(activity, adContainer, creationTypeMap, this);
            }
        }catch (Throwable ignored){
            // The three-argument registration is tried only when the map-based path throws.
            try {
                ksAd.registerViewForInteraction(adContainer, clickableViews, this);
            }catch (Throwable ignoredAgain){}
        }
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ad) {
        // Clicks are reported with this wrapper rather than the SDK ad, and only when the loader
        // has a listener.
        if(loader.listener!=null){
            ((NativeAdsListener)loader.listener).onAdClicked(this);
        }
    }

    @Override
    public void onAdShow(KsNativeAd ad) {
        if(loader.listener!=null){
            ((NativeAdsListener)loader.listener).onAdShow(this);
        }
    }

    @Override
    public void setNativeStatusChangeListener(NativeAd.NativeStatusChangeListener listener) {
        super.statusListener = listener;
        // Prefers KsApkDownloadListener and falls back to KsAppDownloadListener if that class
        // cannot be loaded. A dynamic proxy implements the chosen interface and routes calls to
        // KsDownloadProxyHandler.
        Class interfaze = null;
        try {
            interfaze = KsApkDownloadListener.class;
        }catch (Throwable ignored){}
        // Any failure while building or installing the proxy is swallowed; statusListener has
        // already been stored by then.
        try {
            if(interfaze==null){
                interfaze = KsAppDownloadListener.class;
            }
            Object proxy = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{interfaze},
                    new KsDownloadProxyHandler(this, new AdWrapper(this)));
            if(ksAd!=null){
                ksAd.setDownloadListener((KsAppDownloadListener)proxy);
            }
        }catch (Throwable ignored){}
    }

    @Override
    public void setNativeVideoListener(NativeAd.NativeVideoListener videoListener) {
        // Each call installs a new KsVideoPlayListener tying the loader to the given listener.
        ksAd.setVideoPlayListener(new KsVideoPlayListener(loader, videoListener));
    }

    @Override
    public void setSizePx(int reason, int winPrice) {
        // Passes the reason and winning price unchanged to the loss report.
        KsAdUtils.reportBidLose(ksAd, reason, winPrice);
    }
}
