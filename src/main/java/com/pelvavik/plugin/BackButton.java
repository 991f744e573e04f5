/*
 * Draws a fixed-size chevron. Once setOnClick stores the ActivityCallbacks, taps go through a
 * SkipClickListener built on this view.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A drawn "<" in the page's top left corner; a tap finishes the page activity.
 */
public class BackButton extends View {
    public ActivityCallbacks activityCallbacks;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int size;

    public BackButton(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 32 dp converted to pixels; a density of 2.0 gives 64 px, which onMeasure uses as both
        // width and height.
        this.size = (int) (32 * density);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(3 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnClick(ActivityCallbacks callbacks) {
        this.activityCallbacks = callbacks;
        setOnClickListener(new SkipClickListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so the view is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Both strokes meet at 35% across and half height, starting from 60% across at a quarter
        // and at three quarters of the height.
        canvas.drawLine(w * 0.6f, h * 0.25f, w * 0.35f, h * 0.5f, paint);
        canvas.drawLine(w * 0.35f, h * 0.5f, w * 0.6f, h * 0.75f, paint);
    }
}
