/*
 * Shows an own-server ad as an interstitial. loadAd sets up the SDK, builds an
 * OwnInterstitialPresenter from the activity, ad data, download listener and an InterstitialAdRef
 * pointing back to this object, then sends that presenter's request. showAd reads the presenter
 * field and builds a dialog that holds the ad image, its logo and a close button. The presenter
 * listens for the close click and the dismissal.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;


import java.util.ArrayList;

public class OwnInterstitialAd extends InterstitialAdBase {
    /**
     * Read by showAd, so it has to be set before showAd runs; no code in this class assigns it.
     */
    public OwnInterstitialPresenter presenter;

    public OwnInterstitialAd(Activity adActivity, AdData adData, InterstitialListener listener) {
        super(adActivity, adData, listener);
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void loadAd() {
        Activity activity = super.getActivity();
        AdData adData = super.adData;
        AdDownloadListener listener = super.downloadListener;
        InterstitialAdRef holder = new InterstitialAdRef(this);
        // Without an activity nothing is initialized or requested, and loadAd returns silently.
        if (activity != null) {
            AdSdkInitializer.initialize(activity.getApplicationContext());
            // The presenter is not kept here; only its loader is used, passed to
            // AdRequestUtils.requestAds together with the loader's payload.
            OwnNativeAdRequest loader = new OwnInterstitialPresenter(activity, adData, listener, holder).loader;
            AdRequestUtils.requestAds(loader.payload, loader);
        }
    }

    @Override
    public void showAd(Activity activity) {
        OwnInterstitialPresenter presenter = this.presenter;
        // Any exception while building or showing the dialog is caught and ignored, so showAd does
        // not throw.
        try {
            // A null activity falls back to the presenter's own activity; if that is also null,
            // nothing is shown.
            if (activity == null) {
                activity = presenter.getActivity();
            }

            if (activity != null) {
                (presenter.dialog = new Dialog(activity)).requestWindowFeature(Window.FEATURE_NO_TITLE);
                AdContainerLayout container = new AdContainerLayout(activity);
                // Aspect ratio follows the ad's width to height when both are non-zero, otherwise
                // 5:4.
                if (presenter.nativeAd.getWidth() != 0 && presenter.nativeAd.getHeight() != 0) {
                    // For an ad 640 wide and 320 high the container gets ratios 640 and 320, that
                    // is 2:1.
                    float width = presenter.nativeAd.getWidth();
                    float height = presenter.nativeAd.getHeight();
                    container.widthRatio = width;
                    container.heightRatio = height;
                } else {
                    container.widthRatio = 5.0F;
                    container.heightRatio = 4.0F;
                }

                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // FIT_XY stretches the bitmap to fill the view without keeping its own
                // proportions.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                BitmapLoader loader = new BitmapLoader(activity);
                loader.path = presenter.nativeAd.getImageUrl();
                loader.load(imageView);
                ArrayList views = new ArrayList<>();
                views.add(imageView);
                container.addView(imageView);
                // The image is the only view in the list given to registerViewForInteraction.
                presenter.nativeAd.registerViewForInteraction(container, views);
                AdLogoLoader.addLogo(activity, container, presenter.logoSource);
                CloseButtonView closeButton = new CloseButtonView(activity, null);
                // The presenter handles the close click.
                closeButton.setOnClickListener(presenter);
                // A 30dp button with a 15dp margin. At density 2.0 that is 60px and 30px.
                int closeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, activity.getResources().getDisplayMetrics());
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, activity.getResources().getDisplayMetrics());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(closeSize, closeSize);
                // The close button sits at the top right inside the margins.
                params.gravity = Gravity.RIGHT;
                params.rightMargin = margin;
                params.topMargin = margin;
                // The button also gets its size in pixels, and postInvalidate requests a redraw at
                // that size.
                closeButton.setCloseSize(closeSize);
                closeButton.postInvalidate();
                container.addView(closeButton, params);
                presenter.dialog.setContentView(container);
                if (presenter.dialog.getWindow() != null) {
                    // Full width with wrapped height, applied only when the dialog has a window.
                    presenter.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // Neither the back key nor an outside touch dismisses the dialog.
                presenter.dialog.setCancelable(false);
                presenter.dialog.setCanceledOnTouchOutside(false);
                // The presenter is notified when the dialog is dismissed, whether by the close
                // button or in any other way.
                presenter.dialog.setOnDismissListener(presenter);
                presenter.dialog.show();
            }
        } catch (Exception e) {
        }
    }
}
