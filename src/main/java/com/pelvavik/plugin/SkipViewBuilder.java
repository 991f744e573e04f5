/*
 * Creates a translucent, rounded label inside a FrameLayout pinned to the top-right of a
 * RelativeLayout with 16dp margins. build neither adds the container to a parent nor sets any
 * text; both are left to the caller.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds the splash skip control for the top-right corner of a RelativeLayout.
 */
public class SkipViewBuilder {

    // Returns {container, button, countdown text}; here the text view is the button.
    public static View[] build(Context context, OwnAdData adData) {
        FrameLayout container = new FrameLayout(context);
        // These RelativeLayout rules only take effect when the container is added to a
        // RelativeLayout.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Sizes are given in dp and converted to pixels, so the control scales with screen
        // density.
        int margin = AdUtils.dp2px(context, 16);
        containerParams.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(containerParams);

        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        // With a single argument, setTextSize takes scaled pixels (sp), so the text follows the
        // user's font scale.
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        int padH = AdUtils.dp2px(context, 12);
        int padV = AdUtils.dp2px(context, 4);
        text.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0x66, roughly 40% opaque, so the ad stays visible behind the
        // label.
        background.setColor(0x66000000);
        background.setCornerRadius(AdUtils.dp2px(context, 14));
        text.setBackground(background);
        container.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Indices 1 and 2 hold the same TextView, so a click listener set through one and
        // countdown text set through the other land on the same view.
        return new View[]{container, text, text};
    }
}
