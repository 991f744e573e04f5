/*
 * Draws a circular progress ring: a grey full circle as the track, with a blue arc over it that
 * starts at the top and grows clockwise in proportion to progress. Each setProgress call stores
 * the value and schedules a redraw.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CircleProgressView extends View {
    public Paint trackPaint;
    public Paint progressPaint;
    public int progress = 0;

    public CircleProgressView(Context context) {
        super(context);


        //空白进度圈画笔
        trackPaint = new Paint();
        trackPaint.setStrokeWidth(10);
        trackPaint.setColor(Color.GRAY);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);

        //进度圈画笔
        progressPaint = new Paint();
        progressPaint.setStrokeWidth(10);
        progressPaint.setColor(Color.BLUE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the width is read, so the ring is laid out as a square. For width 200 the circle is
        // centred at (100,100) with radius 90, and the arc's oval spans 10 to 190, which is the
        // same circle. With integer maths, progress 33 sweeps 33*360/100 = 118 degrees.
        int width = getWidth();


        canvas.drawCircle(width / 2, width / 2, width / 2 - 10, trackPaint);
        //第一个参数是一个矩形
        RectF oval = new RectF(10, 10, width - 10, width - 10);
        //从顶部开始，按进度百分比画弧
        canvas.drawArc(oval, -90, progress * 360 / 100, false, progressPaint);
    }


    public void setProgress(int progress) {
        // postInvalidate may be called from any thread, and the value is stored as given.
        this.progress = progress;
        //每次调用invalidate()都会调用onDraw()方法
        postInvalidate();
    }
}
