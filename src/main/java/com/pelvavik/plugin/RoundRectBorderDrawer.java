/*
 * Fills a rounded-rectangle border band on a Canvas with the given Paint. When borderSize is at
 * least 1, it draws four quarter-circle corners plus top and bottom strips. The middle rectangle
 * between those strips is filled in every case.
 */
package com.pelvavik.plugin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundRectBorderDrawer implements CanvasDrawer {
    public final BorderState owner;

    public RoundRectBorderDrawer(BorderState owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Canvas canvas, RectF outer, float borderSize, Paint paint) {
        float doubleBorderSize = 2 * borderSize;
        // These are the distances between corner centres along the width and the height; for
        // example, a 100 by 50 rect with borderSize 4 gives 91 and 41.
        float shorterSize = outer.width() - doubleBorderSize - 1;
        float longerSize = outer.height() - doubleBorderSize - 1;

        if (borderSize >= 1) {
            float fullBorderSize = borderSize + .5f;
            // The shared oval used for every corner is a square of radius borderSize plus half a
            // pixel, centred on the origin.
            owner.rect.set(-fullBorderSize, -fullBorderSize, fullBorderSize, fullBorderSize);

            int saveCount = canvas.save();

            // 依次绘制四个圆角
            canvas.translate(outer.left + fullBorderSize, outer.top + fullBorderSize);
            canvas.drawArc(owner.rect, 180, 90, true, paint);
            // Each translate moves along the current edge, and each 90 degree rotate turns the
            // canvas so the same 180 to 270 degree arc lands on the next corner.
            canvas.translate(shorterSize, 0);
            canvas.rotate(90);
            canvas.drawArc(owner.rect, 180, 90, true, paint);
            canvas.translate(longerSize, 0);
            canvas.rotate(90);
            canvas.drawArc(owner.rect, 180, 90, true, paint);
            canvas.translate(shorterSize, 0);
            canvas.rotate(90);
            canvas.drawArc(owner.rect, 180, 90, true, paint);

            // Restoring to the saved count undoes the translations and rotations before the
            // straight strips are drawn.
            canvas.restoreToCount(saveCount);

            canvas.drawRect(outer.left + fullBorderSize - 1, outer.top, outer.right - fullBorderSize + 1,
                outer.top + fullBorderSize, paint);
            canvas.drawRect(outer.left + fullBorderSize - 1, outer.bottom - fullBorderSize, outer
                .right - fullBorderSize + 1, outer.bottom, paint);
        }
        canvas.drawRect(outer.left, outer.top + borderSize, outer.right, outer.bottom - borderSize,
            paint);
    }
}
