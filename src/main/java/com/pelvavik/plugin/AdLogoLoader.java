package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The "ad" badge drawn on ads, by network code (1 own, 2 GDT, 3 CSJ, 10 Kuaishou, ...).
 */
public class AdLogoLoader {
    // The badge art is not in the code: one plain grey placeholder (24x12 PNG) serves every network.
    static final String PLACEHOLDER_LOGO = "iVBORw0KGgoAAAANSUhEUgAAABgAAAAMCAIAAAD3UuoiAAAAFUlEQVR42mOYSSXAMGrQqEGjBuEDALNpBH92R40zAAAAAElFTkSuQmCC";

    public static String getLogoData(int logoType) {
        return PLACEHOLDER_LOGO;
    }

    public static Bitmap loadLogo(AdData adData) {
        return AdUtils.toBitmap(getLogoData(adData.platform));
    }

    // Adds the badge in the container's bottom-right corner, 24x12 dp.
    public static void addLogo(Context context, ViewGroup container, int logoType) {
        Bitmap logo = AdUtils.toBitmap(getLogoData(logoType));
        if (logo == null) {
            return;
        }
        ImageView view = new ImageView(context);
        view.setImageBitmap(logo);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AdUtils.dp2px(context, 24), AdUtils.dp2px(context, 12));
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        container.addView(view, params);
    }
}
