package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Static UI and resource helpers.
 */
public class AdUtils {

    // The ABI of the sub-module to fetch, set by PluginInitializer.initPlugin.
    public static String abi;

    public static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * An "id" resource of the host app, looked up by name; 0 when there is none.
     */
    public static int getResourceId(String name) {
        Context context = AppContext.context;
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * A "layout" resource of the host app, looked up by name; 0 when there is none.
     */
    public static int getLayoutId(String name) {
        Context context = AppContext.context;
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /**
     * The activity a view is shown in: its own context, or the first activity up the parent chain.
     */
    public static Activity findActivity(View view) {
        View current = view;
        while (current != null) {
            Context context = current.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * A custom id is valid when it is not empty and not made only of zeros and dashes (an unset
     * device id such as "00000000-0000-0000-0000-000000000000").
     */
    public static boolean isValid(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return id.replace("0", "").replace("-", "").trim().length() > 0;
    }

    /**
     * Decodes a base64 image; null when the text is empty or no image.
     */
    public static Bitmap toBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // The skip label shows the seconds left.
    public static String formatCountdown(int seconds) {
        return String.valueOf(seconds);
    }

    // A child left an ad's video container: its focus listener decides again whether the video plays.
    public static void handleRemovedView(View parent) {
        VideoFocusListener focusListener = ((AdContainerView) parent).adInfo;
        if (focusListener != null) {
            focusListener.update();
        }
    }

    // The splash skip button (inside the container SplashSkipController tags); null when not shown.
    public static View buildClickView(Context context, AdData2 adData, ViewGroup parent) {
        View skipContainer = parent.findViewWithTag("YWJjZGVmZ2g=");
        if (skipContainer instanceof ViewGroup && ((ViewGroup) skipContainer).getChildCount() > 0) {
            return ((ViewGroup) skipContainer).getChildAt(0);
        }
        return skipContainer;
    }

    // The tagged container around the splash skip button; null when not shown.
    public static View buildExtraClickView(Context context, AdData2 adData, ViewGroup parent) {
        return parent.findViewWithTag("YWJjZGVmZ2g=");
    }
}
