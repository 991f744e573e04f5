/*
 * Draws a round close button: a filled circle with an X on top, all sized from closeSize and drawn
 * with one shared alpha. Defaults are set in the constructor before the paints are created. The
 * setters only store values, and draw reads them each time.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CloseButtonView extends View {
    //边线颜色
    public int strokeColor;
    public int crossBackgroundColor;
    //控件大小
    public int closeSize;
    //透明度
    public int crossAlpha;
    public Paint strokePaint;
    public Paint circlePaint;

    public CloseButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloseButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
        initPaints();
    }

    public final void initDefaults() {
        strokeColor = Color.WHITE;
        crossBackgroundColor = 0xFF8A8C8E;
        closeSize = 60;
        crossAlpha = 200;
    }

    public final void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setCrossBackgroundColor(int color) {
        crossBackgroundColor = color;
    }

    public void setCloseSize(int size) {
        closeSize = size;
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super.draw puts the button over the view's own content, and save/restore
        // keeps the 45-degree rotation from leaking past this method.
        super.draw(canvas);
        canvas.save();
        int center = closeSize >> 1;
        int halfCenter = center >> 1;
        strokePaint.setColor(strokeColor);
        circlePaint.setColor(crossBackgroundColor);
        // A non-positive alpha is replaced with 200 and the field keeps that value.
        if (crossAlpha <= 0) {
            crossAlpha = 200;
        }
        strokePaint.setAlpha(crossAlpha);
        circlePaint.setAlpha(crossAlpha);
        // With closeSize 60: center is 30 and halfCenter is 15. The circle radius is 30 - 15/4 =
        // 27 and the stroke width is 60 >> 4 = 3. The two lines run from 15 to 45 through the
        // centre and form an X once rotated.
        canvas.drawCircle(center, center, center - halfCenter / 4, circlePaint);
        strokePaint.setStrokeWidth(closeSize >> 4);
        canvas.rotate(45, center, center);
        canvas.drawLine(halfCenter, center, closeSize - halfCenter, center, strokePaint);
        canvas.drawLine(center, halfCenter, center, closeSize - halfCenter, strokePaint);
        canvas.restore();
    }
}
