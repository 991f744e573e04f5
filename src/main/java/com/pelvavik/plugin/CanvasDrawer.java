package com.pelvavik.plugin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Canvas 绘制接口
 */
public interface CanvasDrawer {

  void draw(Canvas canvas, RectF bounds, float radius, Paint paint);
}
