package com.pelvavik.plugin;

import android.view.animation.CycleInterpolator;

/**
 * 在前 3/4 时间内完成全部循环、之后停在终点的循环插值器
 */
public class ShakeInterpolator extends CycleInterpolator {

  public ShakeInterpolator(float cycles) {
    super(cycles);
  }

  @Override public float getInterpolation(float input) {
    if (input <= 0.75) {
      // 0-0.75之间单调增
      input = input * 4 / 3;
    } else {
      // 0.75-1之间为1
      input = 1f;
    }
    return super.getInterpolation(input);
  }
}
