/*
 * Builds a banner view from a native ad held by a presenter, and starts the request that produces
 * that ad. loadAd initializes the SDK with the application context, then creates a
 * BannerAdPresenter with a BannerAdRef wrapping this instance and sends the presenter's loader
 * payload through AdRequestUtils.requestAds. getAdView reads bannerAdapter, which this class never
 * assigns, and returns null while it or its activity is null.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.ArrayList;

/**
 * Banner rendered from the native ad in bannerAdapter. getAdView returns null until the
 * adapter and its activity exist.
 */
public class BannerAdImpl extends BannerAdBase {
    public BannerAdPresenter bannerAdapter;

    public BannerAdImpl(Activity activity, AdData adData, BannerCallback callback) {
        super(activity, adData, callback);
    }

    @Override
    public View getAdView() {
        // Stays null unless both the adapter and its activity exist, so callers must handle a null
        // view.
        AdContainerLayout container = null;
        BannerAdPresenter adapter = this.bannerAdapter;
        if (adapter != null) {
            Context context = adapter.getActivity();
            if (context != null) {
                container = new AdContainerLayout(context);
                int exposeCount = adapter.adWidth;
                int templateWidth;
                // adWidth and adHeight set the container's aspect ratio only when both are
                // non-zero; if either is 0 the ratio falls back to 20:3.
                if (exposeCount != 0 && (templateWidth = adapter.adHeight) != 0) {
                    container.widthRatio = exposeCount;
                    container.heightRatio = templateWidth;
                } else {
                    container.widthRatio = 20.0F;
                    container.heightRatio = 3.0F;
                }

                // The layout is looked up by name in the host package's resources at runtime, not
                // through a generated R constant.
                View view = LayoutInflater.from(context)
                        .inflate(context.getResources()
                        .getIdentifier("adx_banner_ad_layout", "layout", context.getPackageName()), null);
                int creativeType = ((NativeAd) adapter.nativeAd).getCreativeType();
                // Only creative types 1 and 2 load an image into the view; any other type leaves
                // the inflated layout as it is.
                if (creativeType == 1 || creativeType == 2) {
                    String imageUrl = ((NativeAd) adapter.nativeAd).getImageUrl();
                    // Falls back to the icon URL when the ad has no image URL.
                    String url = imageUrl == null ? ((NativeAd) adapter.nativeAd).getIconUrl() : imageUrl;
                    Context viewContext = view.getContext();
                    ImageView imageView = (ImageView) view.findViewById(viewContext.getResources()
                            .getIdentifier("image", "id", viewContext.getPackageName()));
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    BitmapLoader loader = new BitmapLoader(view.getContext());
                    loader.path = url;
                    loader.load(imageView);
                }

                ArrayList views = new ArrayList<>();
                views.add(view);
                // Registers the container for interaction, with the inflated view as the only view
                // in the list.
                adapter.nativeAd.registerViewForInteraction(container, views);
                container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The logo is added after the ad view, so it is the container's last child.
                AdLogoLoader.addLogo(context, container, adapter.logoType);
            }
        }

        return container;
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public void destroy() {
    }

    @Override
    public Object getAdObject() {
        return null;
    }

    @Override
    public void loadAd() {
        Activity activity = super.getActivity();
        AdData adData = super.adData;
        AdDownloadListener listener = super.downloadListener;
        BannerAdRef holder = new BannerAdRef(this);
        // Without an activity, no SDK initialization or request happens, and nothing is reported
        // from here.
        if (activity != null) {
            AdSdkInitializer.initialize(activity.getApplicationContext());
            OwnNativeAdRequest loader = new BannerAdPresenter(activity, adData, listener, holder).loader;
            AdRequestUtils.requestAds(loader.payload, loader);
        }
    }
}
