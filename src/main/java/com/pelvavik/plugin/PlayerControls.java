package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin playback progress bar along the bottom of a video view.
 */
public class PlayerControls extends View {
    public int progress;
    public final Paint trackPaint = new Paint();
    public final Paint progressPaint = new Paint();

    public PlayerControls(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setColor(Color.WHITE);
    }

    // Percent 0..100; values outside are clamped.
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        canvas.drawRect(0, 0, width * progress / 100f, height, progressPaint);
    }
}
