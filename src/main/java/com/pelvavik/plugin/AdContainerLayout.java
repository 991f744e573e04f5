package com.pelvavik.plugin;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Container of an own ad: its height follows its width at widthRatio:heightRatio, or else at
 * adWidth:adHeight (the ad's own size); with neither set it measures as a plain FrameLayout.
 */
public class AdContainerLayout extends FrameLayout {
    public float widthRatio;
    public float heightRatio;
    public int adWidth;
    public int adHeight;

    public AdContainerLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ratio = 0;
        if (widthRatio > 0 && heightRatio > 0) {
            ratio = heightRatio / widthRatio;
        } else if (adWidth > 0 && adHeight > 0) {
            ratio = (float) adHeight / adWidth;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (ratio > 0 && width > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width * ratio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // The click as the View itself handles it, for callers that route clicks elsewhere.
    public boolean performClickSuper() {
        return super.performClick();
    }
}
